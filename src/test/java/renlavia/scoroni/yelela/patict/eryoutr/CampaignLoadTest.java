/*
 * Tests the campaign response handler and the two download listeners that decide when a
 * reward-video load is reported. Handled records each handler callback as a string, so results can
 * be compared by order and count. The load tests share one owner built by newOwner, whose listener
 * appends success or failure to heard. CampaignDownloadListener and TemplateResourceListener are
 * driven by hand, and the main looper is idled after each step so posted work has run before the
 * asserts. A load is expected to be reported once, after every resource it needs is in, in either
 * order.
 */
package renlavia.scoroni.yelela.patict.eryoutr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import renlavia.scoroni.yelela.espTup.renlavia_2;
import renlavia.scoroni.yelela.patict.pelnorix.dayhe_2;
import renlavia.scoroni.yelela.patict.yelela.pelnorix_2;
import renlavia.scoroni.yelela.renlavia.dayhe.tilusrh.dhnsicb;
import renlavia.scoroni.yelela.renlavia.dayhe.tilusrh.dhnsicb$tilusrh;
import renlavia.scoroni.yelela.renlavia.dayhe.tilusrh.patict;

@RunWith(RobolectricTestRunner.class)
public class CampaignLoadTest {
    /** Records what the response handler reports. */
    static class Handled extends dayhe_2 {
        /**
         * One entry per callback, in call order, so a test sees both which callbacks ran and how
         * often.
         */
        final List<String> events = new ArrayList<>();

        @Override public void yelela(int errorCode, String errorMsg) {
            events.add("error " + errorCode + " " + errorMsg);
        }

        @Override public void yelela(List<dhnsicb$tilusrh> dp, renlavia.scoroni.yelela.renlavia.renlavia.eryoutr success) {
            events.add("campaigns " + success.renlavia().size());
        }

        @Override public void yelela(List<renlavia_2> reservation) {
            events.add("reservations " + reservation.size());
        }

        @Override public void yelela(int count) {
            events.add("count " + count);
        }
    }

    /**
     * Sets the handler's private mode by reflection, then feeds it the body as parsed JSON wrapped
     * with an empty list; mode 0 makes it report campaigns and mode 1 reservations.
     */
    private static List<String> handle(int mode, String body) throws Exception {
        Handled handler = new Handled();
        ReflectionHelpers.setField(handler, "mode", mode);
        handler.yelela(new patict<>(new dhnsicb(Collections.<dhnsicb$tilusrh>emptyList()), new JSONObject(body)));
        return handler.events;
    }

    @Test public void responsesAreParsedOrReportedAsErrors() throws Exception {
        String campaigns = "{\"status\":1,\"msg\":\"ok\",\"data\":{\"campaigns\":[{\"id\":\"a\"},{\"id\":\"b\"}],"
                + "\"reservations\":[{\"id\":\"r\"}]}}";
        // Each list is followed by a count of the same list: two campaigns give count 2, and one
        // reservation gives count 1.
        assertEquals(Arrays.asList("campaigns 2", "count 2"), handle(0, campaigns));
        assertEquals(Arrays.asList("reservations 1", "count 1"), handle(1, campaigns));
        // A status other than 1 is an error carrying the status and msg; a status of 1 with no
        // campaigns in data is also reported as an error with code 1.
        assertEquals(Arrays.asList("error 3 busy"), handle(0, "{\"status\":3,\"msg\":\"busy\"}"));
        assertEquals(Arrays.asList("error 1 none"), handle(0, "{\"status\":1,\"msg\":\"none\",\"data\":{}}"));

        Handled handler = new Handled();
        // A failed request reaches the same error callback, with its HTTP status as the code and a
        // message built from it.
        handler.yelela(new renlavia.scoroni.yelela.renlavia.dayhe.tilusrh.eryoutr.yelela(404));
        assertEquals(Arrays.asList("error 404 request failed with status 404"), handler.events);
    }

    private final List<String> heard = new ArrayList<>();
    private yelela owner = newOwner();

    /**
     * The owner stub forwards success to the one-argument yelela with the unit id and failure to
     * eryoutr, and both land in heard.
     */
    private yelela newOwner() {
        return new yelela(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()),
            "placement", "unit", new renlavia.scoroni.yelela.patict.yelela.eryoutr() {
                @Override public void yelela() {
                }

                @Override public void yelela(String data) {
                    heard.add("success " + data);
                }

                @Override public void eryoutr(String errorMsg) {
                    heard.add("failure " + errorMsg);
                }
            });
    }

    /**
     * A checker with a fixed answer that ignores the campaigns, template size and load type.
     */
    private static pelnorix_2 ready(final boolean ready) {
        return new pelnorix_2() {
            @Override public boolean yelela(List campaigns, boolean bigTemplate, int loadType) {
                return ready;
            }
        };
    }

    /**
     * Two campaigns sharing one template url, or no url when template is null.
     */
    private static List<renlavia.scoroni.yelela.renlavia.renlavia.yelela> campaigns(String template) {
        return Arrays.asList(new renlavia.scoroni.yelela.renlavia.renlavia.yelela("a", template, "big"),
                new renlavia.scoroni.yelela.renlavia.renlavia.yelela("b", template, "big"));
    }

    /**
     * Reports the campaigns of unit-3 as downloaded, with the first one as the current campaign,
     * then runs what was posted to the main looper.
     */
    private void downloaded(boolean big, pelnorix_2 checker, List<renlavia.scoroni.yelela.renlavia.renlavia.yelela> campaigns) {
        new CampaignDownloadListener(owner, big, campaigns.get(0), checker, 0).yelela("pl-1", "unit-3", "req-11", campaigns);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void eachCampaignsTemplateIsPreloadedAndSuccessHeardOnce() {
        // The two campaigns share the template, yet success is heard only once.
        downloaded(false, ready(true), campaigns("http://templates/t"));
        assertEquals(Arrays.asList("success unit-3"), heard);
    }

    @Test public void notReadyIsHeardOnceAsAFailure() {
        downloaded(false, ready(false), campaigns("http://templates/t"));
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("failure temp preload success but isReady false"));
        // The listener hears one failure while two failed-unit entries are noted.
        assertEquals(2, owner.failedUnits.size());
    }

    @Test public void withoutATemplateTheCheckerDecidesAtOnce() {
        downloaded(false, ready(true), campaigns(null));
        assertEquals(Arrays.asList("success unit-3"), heard);
    }

    @Test public void bigTemplatePreloadsOnceBothResourcesAreIn() {
        List<renlavia.scoroni.yelela.renlavia.renlavia.yelela> campaigns = campaigns(null);
        TemplateResourceListener template = new TemplateResourceListener(owner, campaigns.get(0), campaigns, ready(true), true, 0);
        // With a big template the campaigns alone report nothing, because the template resource is
        // still out.
        downloaded(true, ready(true), campaigns);
        assertEquals(0, heard.size());
        template.yelela("pl-1", "unit-3", "req-11", "unit-3");
        shadowOf(Looper.getMainLooper()).idle();
        downloaded(true, ready(true), campaigns);
        assertEquals(Arrays.asList("success unit-3"), heard);

        // the other order: the template resource first, then the campaigns
        heard.clear();
        // A fresh owner is needed, since the first half left its flags set.
        owner = newOwner();
        new TemplateResourceListener(owner, campaigns.get(0), campaigns, ready(true), true, 0)
                .yelela("pl-1", "unit-3", "req-11", "unit-3");
        downloaded(true, ready(true), campaigns);
        assertEquals(Arrays.asList("success unit-3"), heard);
    }

    @Test public void aFailureAfterAFailureIsNotHeardAgain() {
        List<renlavia.scoroni.yelela.renlavia.renlavia.yelela> campaigns = campaigns(null);
        new CampaignDownloadListener(owner, true, campaigns.get(0), ready(true), 0)
                .yelela("placement", "unit", "request", campaigns, "network");
        new TemplateResourceListener(owner, campaigns.get(0), campaigns, ready(true), true, 0)
                .yelela("group", "template", "key", "unit", "missing");
        // Only the first failure is heard, with a fixed message; the second failure and the cause
        // network do not show.
        assertEquals(Arrays.asList("failure campaign resource download failed"), heard);
    }
}
