/*
 * Shows themes in a two-column grid. Each cell has a remote snapshot image and a random avatar
 * icon, and a click opens the theme's detail page through the grandparent ThemeHostFragment.
 * loadThemes parses the data array of a JSON text already held in CallerApplication into FlashInfo
 * objects with Gson. onViewCreated sets the cell height, restores listType from the arguments and
 * calls refresh(), which builds a new adapter each time it runs.
 */
package coff.fruit.juice.rumppat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coff.fruit.juice.R;
import coff.fruit.juice.base.CallerApplication;
import coff.fruit.juice.entity.FlashInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

/**
 * Two-column grid of themes. listType picks which stored response is parsed:
 * CallerApplication.newText or hotText.
 */
public class ThemeListFragment extends coff.fruit.juice.base.BaseComponent {

    /**
     * Also the default: with no arguments, listType stays 0, which is TYPE_NEW.
     */
    public static final int TYPE_NEW = 0;
    public static final int TYPE_PROMOTE = 1;
    private RecyclerView recyclerView;
    private ThemeAdapter adapter;
    /**
     * Pixel height of every cell, computed once per view creation and applied in bindTheme.
     */
    private int itemHeight;
    private int listType;

    private List<FlashInfo> loadThemes(int type) {
        // Any type other than TYPE_NEW, TYPE_PROMOTE included, selects hotText.
        String response = type == TYPE_NEW ? CallerApplication.newText : CallerApplication.hotText;
        // The text must be a JSON object holding a data array, because getAsJsonObject throws on
        // any other JSON value.
        JsonElement rsp = JsonParser.parseString(response);

        Gson parser = new Gson();
        // The anonymous TypeToken subclass keeps the List<FlashInfo> element type that erasure
        // would otherwise drop, so Gson builds FlashInfo objects.
        return parser.fromJson(rsp.getAsJsonObject().get("data"), new TypeToken<List<FlashInfo>>() {
        }.getType());
    }

    /**
     * Must be called before onViewCreated, because refresh() reads listType there. The type is kept
     * in the arguments too, so a page that the system recreates shows the same list.
     */
    public void setListType(int type) {
        this.listType = type;
        Bundle args = new Bundle();
        args.putInt("list_type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ba, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Item height is 1.5 times the column width. For example, getScreenMinSize() = 1080 and margin = 36
        // give (1080 - 36) * 1.5 / 2 = 783.
        int margin = coff.fruit.juice.tilusrh.DisplayUtils.dpToPx(12);
        itemHeight = (int) ((coff.fruit.juice.tilusrh.DisplayUtils.getScreenMinSize() - margin) * 1.5f / 2);

        recyclerView = v.findViewById(R.id.h5);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // The arguments take precedence over the field: a fragment the system recreates has
        // listType 0 until this line restores it from the bundle.
        if (getArguments() != null) {
            listType = getArguments().getInt("list_type");
        }
        refresh();
    }

    /**
     * Parses the stored text again and replaces the adapter, so a later call picks up changed
     * text. It uses recyclerView, so it can run only after onViewCreated.
     */
    public void refresh() {
        List<FlashInfo> themeList = loadThemes(listType);

        adapter = new ThemeAdapter(getContext(), themeList);
        recyclerView.setAdapter(adapter);
    }

    class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<FlashInfo> themes;
        /**
         * Always 0, so every row uses the same view type and the same holder class.
         */
        private int itemType;
        private Context context;

        public ThemeAdapter(Context context, List<FlashInfo> themes) {
            itemType = 0;
            this.themes = themes;
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
                return itemType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the layout root's params. bindTheme then
                // gives the container explicit params of MATCH_PARENT by itemHeight.
                return new ThemeViewHolder(LayoutInflater.from(context).inflate(R.layout.bf, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only creates ThemeViewHolder, so every position reaches
            // bindTheme.
            if (holder instanceof ThemeViewHolder) {
                bindTheme(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }

        private void bindTheme(RecyclerView.ViewHolder holder, int index) {
            ThemeViewHolder vh = (ThemeViewHolder) holder;

            final FlashInfo info = themes.get(index);
            // A null entry in the parsed list leaves a recycled holder showing whatever it was
            // last bound to.
            if (info == null) {
                return;
            }

            // Failures are only logged, and returning false lets Glide's default handling go on.
            // The URL is the renlavia.yelela.yelela.ServerConfig.baseUrl prefix plus the snapshot address.
            Glide.with(getActivity())
                    .load(renlavia.yelela.yelela.ServerConfig.baseUrl + info.getSnapShotRemoteAddress())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("ThemeDetailFragment", e.toString());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(vh.thumbnail);

            // A new random avatar is picked on each bind, so a cell scrolled away and back may
            // show a different icon.
            vh.icon.setImageResource(coff.fruit.juice.tilusrh.AvatarUtils.randomAvatar());

            // The tag is reset on each bind, so the click reads the index of the item the recycled
            // cell currently shows.
            vh.container.setTag(index);
            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int idx = (int) v.getTag();
                    FlashInfo info = themes.get(idx);
                    // The grid is a pager page of ThemeTabsFragment, whose parent is
                    // ThemeHostFragment, and this cast depends on that nesting. ThemeFragment is
                    // given the theme id, the resource address and the snapshot address.
                    ThemeHostFragment hostFragment =
                            (ThemeHostFragment) getParentFragment().getParentFragment();
                    hostFragment.start(ThemeFragment.newInstance(
                            info.getThemeId(),
                            info.getRemoteResAddress(),
                            info.getSnapShotRemoteAddress()));
                }
            });


            // Set on every bind so each recycled cell gets the same height.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            vh.container.setLayoutParams(lp);
        }

    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {
        public View container;
        private ImageView thumbnail;
        private ImageView icon;
        private ImageView overlay;
        public VideoView video;

        /**
         * Looks up the cell's views once per holder, so binding does not repeat the lookups.
         */
        public ThemeViewHolder(View iv) {
            super(iv);

            container = iv.findViewById(R.id.f8);
            thumbnail = iv.findViewById(R.id.jj);
            icon = iv.findViewById(R.id.en);
            overlay = iv.findViewById(R.id.e7);
            video = iv.findViewById(R.id.kf);
        }
    }
}
