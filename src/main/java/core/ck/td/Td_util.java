/*
 * Wraps the TalkingData game-analytics SDK so the game can report levels, tutorials, fights, gem
 * spending, pack pop-ups, video ads and payments. TalkingSDK_App_init starts the SDK, and the
 * constructor then registers an anonymous account keyed by the SDK device ID. All state is static,
 * so every instance shares the last activity, device ID and order ID. A payment request stores an
 * order ID that the matching success call later reports. Event codes are turned into names through
 * a fixed table, then routed to a mission call or a generic event by their numeric range.
 */
package core.ck.td;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Td_util {

    static private Context mContext;


    private static Activity mActivity = null;

    /**
     * Holds this placeholder until a constructor runs, so getDeviceID returns it before then.
     */
    private static String mDeviceID = "unknow";

    /**
     * Stays null until the first pay request, so a success call before any request reports null.
     */
    private static String orderID;

    /**
     * Entries ending in an underscore are prefixes that get the caller's suffix; for example, code
     * 2 with "12" becomes "关卡开战_12". Codes not listed fall back to "统计_" plus the code.
     */
    private static final Map<Integer, String> myTDMap = new HashMap<Integer, String>(){{
        // 地图选关
        put(1, "地图_");
        put(2, "关卡开战_");
        put(3, "关卡失败_");
        put(4, "关卡胜利_");
        put(5, "高塔开战_");
        put(6, "高塔失败_");
        put(7, "高塔胜利_");
        // 动画流失
        put(100, "100进版权");
        put(101, "101进logo");
        put(102, "102进开场");
        // 教学
        put(200, "教学_");
        // 结算
        put(300, "结算失败");
        put(301, "结算1星");
        put(302, "结算2星");
        put(303, "结算3星");
        // 各种模式
        put(304, "牛头人竞技场_开战");
        put(305, "牛头人竞技场_失败");
        put(306, "牛头人竞技场_胜利");
        put(307, "不死族竞技场_开战");
        put(308, "不死族竞技场_失败");
        put(309, "不死族竞技场_胜利");
        put(310, "鸟族竞技场_开战");
        put(311, "鸟族竞技场_失败");
        put(312, "鸟族竞技场_胜利");
        put(313, "巨蛇竞技场_开战");
        put(314, "巨蛇竞技场_失败");
        put(315, "巨蛇竞技场_胜利");
        put(316, "兽人竞技场_开战");
        put(317, "兽人竞技场_失败");
        put(318, "兽人竞技场_胜利");
        put(319, "前哨_开战");
        put(320, "前哨_失败");
        put(321, "前哨_胜利");
        put(322, "挑战_开战");
        put(323, "挑战_失败");
        put(324, "挑战_胜利");
        // 宝石消耗
        put(400, "400前哨继续");
        put(401, "401开格子");
        put(402, "402合卡加速");
        put(403, "403高塔修桥");
        put(404, "404多拿牌");
        put(405, "405买门票");
        put(406, "406买体力");
        put(407, "407复活");
        put(408, "408任务重置");
        put(409, "409重来门票");
        // 礼包推送
        put(501, "501超级卡牌包弹出");
        put(502, "502超级卡牌包购买");
        put(503, "503超级卡牌包付费");
        put(504, "504强化包1弹出");
        put(505, "505强化包1购买");
        put(506, "506强化包1付费");
        put(507, "507强化包2弹出");
        put(508, "508强化包2购买");
        put(509, "509强化包2付费");
        put(510, "510强化包3弹出");
        put(511, "511强化包3购买");
        put(512, "512强化包3付费");
        put(513, "513新手工具弹出");
        put(514, "514新手工具购买");
        put(515, "515新手工具付费");
        put(516, "516冬日特惠弹出");
        put(517, "517冬日特惠购买");
        put(518, "518冬日特惠付费");
    }};

    /**
     * It is static, so the SDK can be started with its app ID and channel before any instance
     * exists.
     */
    public static void TalkingSDK_App_init(Context context, String appID, String channel) {
        TalkingDataGA.init(context, appID, channel);
    }

    /**
     * Writes static fields, so a later instance replaces the activity and device ID used by every
     * instance. The account is anonymous and tagged with the given game server.
     */
    public Td_util(Activity activity, String gameServer) {
        mActivity = activity;
        mContext = activity;
        mDeviceID = TalkingDataGA.getDeviceId(mActivity);
        System.out.println("---------Td_util----mDeviceID:" + mDeviceID);
        TDGAAccount account = TDGAAccount.setAccount(mDeviceID);
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
        account.setGameServer(gameServer);
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    /**
     * The amount is always reported in CNY with a conversion rate of 1.0.
     */
    public void TalkingSDK_Pay_Request(String itemName, double currencyAmount, String paymentType) {
        SimpleDateFormat format =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss:SSS");
        String dateNow = format.format(new Date());
        // The SDK order ID is built here as device ID plus a millisecond timestamp, e.g. "abc" +
        // "2024-01-02 03:04:05:006". The result is stored in a static field, so a second request
        // before success overwrites the ID that success will report.
        orderID = TalkingDataGA.getDeviceId(mActivity) + dateNow;
        TDGAVirtualCurrency.onChargeRequest(
                orderID, //订单ID
                itemName, //充值项目名
                currencyAmount, //现金数量
                "CNY", //钱的计量单位
                1.0, //转换比率
                paymentType //付款方式
        );
    }

    /**
     * Reports whichever order ID the most recent request stored.
     */
    public void TalkingSDK_Pay_Success() {
        TDGAVirtualCurrency.onChargeSuccess(orderID);
        System.out.println("---------ID = " + orderID);
    }

    /**
     * sub1 must not be null, because isEmpty is called on it. For example, code 3 with "5" yields
     * "关卡失败_5", which is sent as a failed mission with a fixed reason.
     */
    public void TalkingSDK_Event(int iEventType, String sub1) {
        String eventName = myTDMap.get(iEventType);
        if (eventName == null) {
            eventName = "统计_" + iEventType;
        }
        if (!sub1.isEmpty()) {
            eventName += sub1;
        }
        // Codes below 100 other than 2 to 7 send nothing; this includes the map code 1 and any
        // negative code.
        if (iEventType < 100) {
            // 任务类统计
            if (iEventType == 2 || iEventType == 5) {
                // 关卡开始
                TDGAMission.onBegin(eventName);
            } else if (iEventType == 3 || iEventType == 6) {
                // 关卡失败
                TDGAMission.onFailed(eventName, "防守失败");
            } else if (iEventType == 4 || iEventType == 7) {
                // 关卡胜利
                TDGAMission.onCompleted(eventName);
            }
        } else if (iEventType >= 100 && iEventType < 200) {
            // 流失统计
            Map<String , Object> myMap = new HashMap<String, Object>();
            // Every event in a range carries the same fixed key and label, so the range is
            // recorded but sub1 is not stored separately.
            myMap.put("流失统计", "位置");
            TalkingDataGA.onEvent(eventName, myMap);
        } else if (iEventType >= 200 && iEventType < 300) {
            // 教学统计
            Map<String , Object> myMap = new HashMap<String, Object>();
            myMap.put("游戏教学", "步骤");
            TalkingDataGA.onEvent(eventName, myMap);
        } else if (iEventType >= 300 && iEventType < 400) {
            // 战斗统计
            Map<String , Object> myMap = new HashMap<String, Object>();
            myMap.put("战斗统计", "额外卡牌获取");
            TalkingDataGA.onEvent(eventName, myMap);
        } else if (iEventType >= 400 && iEventType < 500) {
            // 宝石消耗
            Map<String , Object> myMap = new HashMap<String, Object>();
            myMap.put("宝石消耗", "位置");
            TalkingDataGA.onEvent(eventName, myMap);
        } else if (iEventType >= 500) {
            // 推送
            Map<String , Object> myMap = new HashMap<String, Object>();
            myMap.put("推送", "位置");
            TalkingDataGA.onEvent(eventName, myMap);
        }
    }

    /**
     * Codes 1 to 3 get named events, and other codes keep the numeric name. Unlike
     * TalkingSDK_Event, sub1 becomes the parameter value here rather than being appended to the
     * event name.
     */
    public void TalkingSDK_Video(int iEventType, String sub1) {
        String eventName = "视频广告_" + iEventType;
        if (iEventType == 1) {
            eventName = "视频广告_体力";
        } else if (iEventType == 2) {
            eventName = "视频广告_门票";
        } else if (iEventType == 3) {
            eventName = "视频广告_卡槽";
        }
        Map<String , Object> myMap = new HashMap<String, Object>();
        myMap.put("激励视频", sub1);
        TalkingDataGA.onEvent(eventName, myMap);
    }
}
