package core.ck.td;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Td_utilTest {

    private Td_util td;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        td = new Td_util(activity, "server-1");
        // Cleared after Td_util is built, so the account lines the constructor logs do not appear
        // in a test's first sent().
        ShadowLog.reset();
    }

    /** What the SDK stand-in sent since the last reset. */
    private static List<String> sent() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TalkingDataGA.TAG)) {
            lines.add(item.msg);
        }
        // Because the log is cleared here, one test can call event() several times, and each call
        // returns only its own lines.
        ShadowLog.reset();
        return lines;
    }

    private List<String> event(int type, String sub) {
        td.TalkingSDK_Event(type, sub);
        return sent();
    }

    @Test
    public void initStartsTheSdkWithAppIdAndChannel() {
        // An Activity that is built but not set up is enough here, since only the logged appID and
        // channel are checked.
        Td_util.TalkingSDK_App_init(Robolectric.buildActivity(Activity.class).get(), "app-7", "store");
        assertEquals(Arrays.asList("init appID=app-7 channel=store"), sent());
    }

    @Test
    public void registersTheDeviceIdAsAnAnonymousAccountOnTheServer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Td_util util = new Td_util(activity, "server-2");
        String id = util.getDeviceID();
        assertEquals(TalkingDataGA.getDeviceId(activity), id);
        assertEquals("account id=" + id + " type=ANONYMOUS gameServer=server-2", sent().get(2));
    }

    @Test
    public void payRequestOrderIdIsDeviceIdPlusTime() throws Exception {
        long before = System.currentTimeMillis();
        td.TalkingSDK_Pay_Request("gems", 6.0, "alipay");
        long after = System.currentTimeMillis();
        String line = sent().get(0);
        String prefix = "charge request orderId=" + td.getDeviceID();
        String tail = " iapId=gems currencyAmount=6.0 currencyType=CNY virtualCurrencyAmount=1.0 paymentType=alipay";
        assertTrue(line, line.startsWith(prefix) && line.endsWith(tail));
        // The text between the device id and the fixed tail is the timestamp. It is parsed back
        // with the same pattern and bounded by the clock readings taken around the call.
        String time = line.substring(prefix.length(), line.length() - tail.length());
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").parse(time).getTime();
        assertTrue(time, before <= at && at <= after);
    }

    @Test
    public void paySuccessReportsTheLastRequestsOrderId() throws Exception {
        td.TalkingSDK_Pay_Request("first", 1.0, "alipay");
        // The 2 ms pause makes the two order ids differ in their millisecond part, so the success
        // line can only match the second request.
        Thread.sleep(2);
        td.TalkingSDK_Pay_Request("second", 2.0, "wechat");
        String last = sent().get(1);
        String orderId = last.substring("charge request orderId=".length(), last.indexOf(" iapId=second"));
        td.TalkingSDK_Pay_Success();
        assertEquals(Arrays.asList("charge success orderId=" + orderId), sent());
    }

    @Test
    public void eventBeginsAMissionNamedFromTheTable() {
        assertEquals(Arrays.asList("mission begin 关卡开战_5"), event(2, "5"));
    }

    @Test
    public void missionTypesBeginFailOrCompleteAndTypeOneSendsNothing() {
        assertEquals(Arrays.asList("mission failed 关卡失败_5 cause=防守失败"), event(3, "5"));
        assertEquals(Arrays.asList("mission completed 关卡胜利_5"), event(4, "5"));
        assertEquals(Arrays.asList("mission begin 高塔开战_9"), event(5, "9"));
        assertEquals(Arrays.asList("mission failed 高塔失败_9 cause=防守失败"), event(6, "9"));
        assertEquals(Arrays.asList("mission completed 高塔胜利_9"), event(7, "9"));
        // Type 1 maps to no report at all, so the expected list is empty.
        assertEquals(Arrays.asList(), event(1, "3"));
    }

    @Test
    public void eachHundredSendsACustomEventWithItsGroupsParameter() {
        // The parameter key follows the type's hundreds digit, and 101 and 199 share one key. Type
        // 200 appends sub to its name, while 101 ignores the empty sub.
        assertEquals(Arrays.asList("onEvent 101进logo {流失统计=位置}"), event(101, ""));
        assertEquals(Arrays.asList("onEvent 教学_3 {游戏教学=步骤}"), event(200, "3"));
        assertEquals(Arrays.asList("onEvent 结算2星 {战斗统计=额外卡牌获取}"), event(302, ""));
        assertEquals(Arrays.asList("onEvent 405买门票 {宝石消耗=位置}"), event(405, ""));
        assertEquals(Arrays.asList("onEvent 516冬日特惠弹出 {推送=位置}"), event(516, ""));
    }

    @Test
    public void unlistedTypeFallsBackToStatisticsName() {
        // An unlisted type gets the fixed prefix followed by its type and sub, as 199 with x gives
        // 统计_199x. It still takes its hundred's key.
        assertEquals(Arrays.asList("onEvent 统计_199x {流失统计=位置}"), event(199, "x"));
        assertEquals(Arrays.asList("onEvent 统计_500 {推送=位置}"), event(500, ""));
    }

    @Test
    public void videoNamesItsRewardAndPassesSub() {
        td.TalkingSDK_Video(1, "a");
        td.TalkingSDK_Video(2, "b");
        td.TalkingSDK_Video(3, "c");
        td.TalkingSDK_Video(9, "d");
        // Types 1 to 3 name a reward, and type 9 falls back to its number. sub is always passed as
        // the parameter value.
        assertEquals(Arrays.asList(
                "onEvent 视频广告_体力 {激励视频=a}",
                "onEvent 视频广告_门票 {激励视频=b}",
                "onEvent 视频广告_卡槽 {激励视频=c}",
                "onEvent 视频广告_9 {激励视频=d}"), sent());
    }
}
