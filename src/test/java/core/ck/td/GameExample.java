package core.ck.td;

import android.app.Activity;

import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's part: its Activity starts the analytics and reports a short session. Run it as the README says. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Td_util.TalkingSDK_App_init(activity, "example-app", "example-channel");
        Td_util td = new Td_util(activity, "server-1");
        System.out.println("device id: " + td.getDeviceID());
        td.TalkingSDK_Event(2, "1");
        td.TalkingSDK_Event(3, "1");
        td.TalkingSDK_Event(4, "1");
        td.TalkingSDK_Event(200, "1");
        td.TalkingSDK_Video(1, "home");
        td.TalkingSDK_Pay_Request("60 gems", 6.0, "alipay");
        // Pay_Success takes no order id. Td_utilTest shows that it reuses the order id of the last
        // Pay_Request, so this call must follow the request.
        td.TalkingSDK_Pay_Success();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TalkingDataGA.TAG)) {
            System.out.println("sent: " + item.msg);
        }
    }
}
