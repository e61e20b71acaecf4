/*
 * Checks, under Robolectric, a DataBlock's round trip through BlockSerializer in versions 1 and 2
 * and where its storage lives. It also checks a frame counter kept in shared preferences, the JSON
 * of a flush-frame event, memory info read from the ActivityManager, and location permission
 * checks that are cached for the process. Each test works on the application Robolectric builds
 * for it.
 */
package renlavia.dhnsicb.eryoutr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DataBlockTest {
    /**
     * Serializes one block with the given format version into a byte array; the tests read it back
     * with the InputStream overload of yelela on a serializer of the same version.
     */
    private static byte[] write(int version, DataBlock block) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DataBlock.BlockSerializer(version).yelela(out, block);
        return out.toByteArray();
    }

    @Test public void blocksAreWrittenAndReadBackInEachVersion() throws Exception {
        byte[] data = {1, 2, 3, 4, 5};
        for (int version : new int[] {1, 2}) {
            byte[] bytes = write(version, new DataBlock(data));
            // Five data bytes give 9 bytes in version 1 and 11 in version 2, so the test fixes 4
            // and 6 bytes of framing around the data.
            assertEquals(version == 1 ? 9 : 11, bytes.length);
            DataBlock read = new DataBlock.BlockSerializer(version).yelela(new ByteArrayInputStream(bytes));
            assertArrayEquals(data, read.data);
        }
        byte[] empty = write(2, new DataBlock(new byte[0]));
        // An empty block is written without error but reads back as null rather than as a
        // zero-length block.
        assertNull("zero length", new DataBlock.BlockSerializer(2).yelela(new ByteArrayInputStream(empty)));
    }

    @Test public void storageIsAFileOfTheAppPerKey() {
        Application app = RuntimeEnvironment.getApplication();
        t5<DataBlock> storage = DataBlock.storage("KEY");
        assertEquals(app.getFileStreamPath(".yflurrydatasenderblock.KEY"), storage.file);
        assertEquals(2, storage.version);
        // Writing uses version 2, yet version 1 must still map to a BlockSerializer.
        assertTrue(storage.serializers.yelela(1) instanceof DataBlock.BlockSerializer);
    }

    @Test public void frameCounterCountsUpAcrossRuns() {
        Application app = RuntimeEnvironment.getApplication();
        FrameCounterEvent first = FrameCounterEvent.create();
        FrameCounterEvent second = FrameCounterEvent.create();
        assertEquals(j5.FRAME_COUNTER, second.yelela());
        assertEquals(1, ((n4) first.source).frame);
        assertEquals(2, ((n4) second.source).frame);
        // The last value is stored under frame.counter in the renlavia.longs preferences, which
        // lets the count carry over to a later run.
        assertEquals(2, app.getSharedPreferences("renlavia.longs", Context.MODE_PRIVATE).getLong("frame.counter", 0));
    }

    @Test public void flushFrameJsonAndMemoryInfo() throws Exception {
        JSONObject json = new FlushFrameEvent(3, "full").yelela();
        assertEquals(3, json.getInt("fl.flush.frame.code"));
        assertEquals("full", json.getString("fl.flush.frame.reason"));

        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 12345;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        assertEquals(12345, MemoryInfoUtil.getMemoryInfo(app).availMem);
        assertEquals("OriginAttributeProvider", new OriginAttributeProvider().name);
    }

    @Test public void permissionChecksAreCachedForTheProcess() {
        // The cached answers are static fields and could survive from an earlier test in the same
        // sandbox, so both are cleared before checking.
        ReflectionHelpers.setStaticField(PermissionUtil.class, "fineLocationPermission", null);
        ReflectionHelpers.setStaticField(PermissionUtil.class, "coarseLocationPermission", null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(PermissionUtil.hasFineLocationPermission());
        assertFalse(PermissionUtil.hasCoarseLocationPermission());
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The grants changed but the answers did not, because the first results are kept.
        assertTrue("cached", PermissionUtil.hasFineLocationPermission());
        assertFalse("cached", PermissionUtil.hasCoarseLocationPermission());
    }
}
