/*
 * Maps Android runtime permission strings to this class's own int codes and back, and builds the
 * dialog title and tip text for a code. getPermissionCode turns a permission string into a code
 * and getPermissionName turns the code back into the string. getTitle and getTips take the same
 * code to produce text, so one code passes through all four methods. The switches must list the
 * same codes: a code added to the constants but left out of a switch gets that switch's fallback,
 * which is 0, an empty string, a bare title or an empty label. No state is kept, and every method
 * is static.
 */
package com.bellatro.frameworkxutil.util;

import android.Manifest;

/**
 * The code constants at the end are grouped by leading digit under their group headers: 1
 * calendar, 2 camera, 3 contacts, 4 location, 5 microphone, 6 phone, 7 sensors, 8 SMS, 9 storage.
 * Within a group the last digit numbers the permission, so WRITE_CONTACTS is 30002, and a group
 * with a single permission ends in 0, as CAMERA 20000 does.
 */
public class PermissionUtils {

    /**
     * 根据权限名，获取对应的requestCode
     */
    public static int getPermissionCode(String permissionName) {
        // 0 is the answer for any string that has no case below. No constant uses 0, so callers
        // can test for it, and getPermissionName(0) gives back an empty string.
        int requestCode = 0;
        // A String switch hashes its argument first, so a null name throws NullPointerException.
        // Matching is exact and case-sensitive, so a string that differs only in case returns 0.
        switch (permissionName) {
            // 读取日历
            case Manifest.permission.READ_CALENDAR:
                // For example, Manifest.permission.READ_CALENDAR gives 10001, and
                // getPermissionName(10001) returns that same string.
                requestCode = READ_CALENDAR;
                break;
            case Manifest.permission.WRITE_CALENDAR:
                // 写入日历
                requestCode = WRITE_CALENDAR;
                break;
            // 拍照
            case Manifest.permission.CAMERA:
                requestCode = CAMERA;
                break;
            // 读取联系人
            case Manifest.permission.READ_CONTACTS:
                requestCode = READ_CONTACTS;
                break;
            // 写入联系人
            case Manifest.permission.WRITE_CONTACTS:
                requestCode = WRITE_CONTACTS;
                break;
            // 获取账号
            case Manifest.permission.GET_ACCOUNTS:
                requestCode = GET_ACCOUNTS;
                break;
            // 读取外部设备的存储
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                // Reading and writing storage get separate codes, 90001 and 90002, even though
                // getTips gives both the same label.
                requestCode = READ_EXTERNAL_STORAGE;
                break;
            // 写入外部设备的存储
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                requestCode = WRITE_EXTERNAL_STORAGE;
                break;
            // 获取运动数据
            case Manifest.permission.BODY_SENSORS:
                requestCode = BODY_SENSORS;
                break;
            // 录音
            case Manifest.permission.RECORD_AUDIO:
                requestCode = RECORD_AUDIO;
                break;
            // 获取位置信息
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // Fine and coarse location are also kept apart, as 40001 and 40002.
                requestCode = ACCESS_FINE_LOCATION;
                break;
            // 获取位置信息
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                requestCode = ACCESS_COARSE_LOCATION;
                break;
            // 发送短信
            case Manifest.permission.SEND_SMS:
                // SMS codes run from 80001 to 80005 in this order: send, receive, read, WAP push,
                // MMS.
                requestCode = SEND_SMS;
                break;
            // 接收短信
            case Manifest.permission.RECEIVE_SMS:
                requestCode = RECEIVE_SMS;
                break;
            // 读取短信
            case Manifest.permission.READ_SMS:
                requestCode = READ_SMS;
                break;
            // 接收WAP PUSH信息
            case Manifest.permission.RECEIVE_WAP_PUSH:
                requestCode = RECEIVE_WAP_PUSH;
                break;
            // 接收MMS彩信
            case Manifest.permission.RECEIVE_MMS:
                requestCode = RECEIVE_MMS;
                break;
            // 读取手机状态
            case Manifest.permission.READ_PHONE_STATE:
                requestCode = READ_PHONE_STATE;
                break;
            // 拨打电话
            case Manifest.permission.CALL_PHONE:
                requestCode = CALL_PHONE;
                break;
            // 读取通话记录
            case Manifest.permission.READ_CALL_LOG:
                requestCode = READ_CALL_LOG;
                break;
            // 写入通话记录
            case Manifest.permission.WRITE_CALL_LOG:
                requestCode = WRITE_CALL_LOG;
                break;
            // 添加语音邮件
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                requestCode = ADD_VOICEMAIL;
                break;
            // 使用Sip
            case Manifest.permission.USE_SIP:
                requestCode = USE_SIP;
                break;
            // 拨打电话或者重定向的通话
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
                requestCode = PROCESS_OUTGOING_CALLS;
                break;
            // Unlisted permissions leave requestCode at its initial 0.
            default:
                break;
        }
        // The result is always one of the code constants above, or 0.
        return requestCode;
    }

    /**
     * 根据权限码，获取对应弹窗标题
     */
    public static String getTitle(int permissionCode) {
        // Every case below appends nothing, so the builder stays empty and only the suffix at the
        // end is added. The switch has no default, and an unknown code skips it with the same
        // outcome.
        StringBuilder title = new StringBuilder();
        switch (permissionCode) {
            // 读取日历
            case READ_CALENDAR:
                title.append("");
                break;
            // 写入日历
            case WRITE_CALENDAR:
                title.append("");
                break;
            // 拍照
            case CAMERA:
                title.append("");
                break;
            // 读取联系人
            case READ_CONTACTS:
                title.append("");
                break;
            // 写入联系人
            case WRITE_CONTACTS:
                title.append("");
                break;
            // 获取账号
            case GET_ACCOUNTS:
                title.append("");
                break;
            // 读取外部设备的存储
            case READ_EXTERNAL_STORAGE:
                title.append("");
                break;
            // 写入外部设备的存储
            case WRITE_EXTERNAL_STORAGE:
                title.append("");
                break;
            // 获取运动数据
            case BODY_SENSORS:
                title.append("");
                break;
            // 录音
            case RECORD_AUDIO:
                title.append("");
                break;
            // 获取位置信息
            case ACCESS_FINE_LOCATION:
                title.append("");
                break;
            // 获取位置信息
            case ACCESS_COARSE_LOCATION:
                title.append("");
                break;
            // 发送短信
            case SEND_SMS:
                title.append("");
                break;
            // 接收短信
            case RECEIVE_SMS:
                title.append("");
                break;
            // 读取短信
            case READ_SMS:
                title.append("");
                break;
            // 接收WAP PUSH信息
            case RECEIVE_WAP_PUSH:
                title.append("");
                break;
            // 接收MMS彩信
            case RECEIVE_MMS:
                title.append("");
                break;
            // 读取手机状态
            case READ_PHONE_STATE:
                title.append("");
                break;
            // 拨打电话
            case CALL_PHONE:
                title.append("");
                break;
            // 读取通话记录
            case READ_CALL_LOG:
                title.append("");
                break;
            // 写入通话记录
            case WRITE_CALL_LOG:
                title.append("");
                break;
            // 添加语音邮件
            case ADD_VOICEMAIL:
                title.append("");
                break;
            // 使用Sip
            case USE_SIP:
                title.append("");
                break;
            // 拨打电话或者重定向的通话
            case PROCESS_OUTGOING_CALLS:
                title.append("");
                break;
        }
        // So getTitle(CAMERA), getTitle(PROCESS_OUTGOING_CALLS) and getTitle(0) all return 授权提示.
        title.append("授权提示");
        return title.toString();
    }

    /**
     * 根据权限码，获取对应弹窗文字内容
     */
    public static String getTips(int permissionCode) {
        // The name starts empty and the switch has no default. An unknown code, like the codes
        // whose case sets an empty name, therefore yields a tip whose quotes hold nothing.
        String permissionName = "";
        switch (permissionCode) {
            // 读取日历
            case READ_CALENDAR:
                permissionName = "";
                break;
            // 写入日历
            case WRITE_CALENDAR:
                permissionName = "";
                break;
            // 拍照
            case CAMERA:
                // Worked example: getTips(20000) sets 拍照, and the returned tip starts
                // 使用这功能，需要授予“拍照”的权限。, followed by a line break and the settings path.
                permissionName = "拍照";
                break;
            // 读取联系人
            case READ_CONTACTS:
                permissionName = "获取联系人";
                break;
            // 写入联系人
            case WRITE_CONTACTS:
                permissionName = "修改联系人";
                break;
            // 获取账号
            case GET_ACCOUNTS:
                permissionName = "获取账号";
                break;
            // 读取外部设备的存储
            case READ_EXTERNAL_STORAGE:
                permissionName = "外部设备存储";
                break;
            // 写入外部设备的存储
            case WRITE_EXTERNAL_STORAGE:
                // This is the same label as the read case above, so codes 90001 and 90002 produce
                // identical tips.
                permissionName = "外部设备存储";
                break;
            // 获取运动数据
            case BODY_SENSORS:
                permissionName = "获取运动数据";
                break;
            // 录音
            case RECORD_AUDIO:
                permissionName = "";
                break;
            // 获取位置信息
            case ACCESS_FINE_LOCATION:
                permissionName = "获取位置信息";
                break;
            // 获取位置信息
            case ACCESS_COARSE_LOCATION:
                permissionName = "获取位置信息 ";
                break;
            // 发送短信
            case SEND_SMS:
                permissionName = "发送短信";
                break;
            // 接收短信
            case RECEIVE_SMS:
                permissionName = "";
                break;
            // 读取短信
            case READ_SMS:
                permissionName = "读取短信";
                break;
            // 接收WAP PUSH信息
            case RECEIVE_WAP_PUSH:
                permissionName = "";
                break;
            // 接收MMS彩信
            case RECEIVE_MMS:
                permissionName = "";
                break;
            // 读取手机状态
            case READ_PHONE_STATE:
                permissionName = "获取手机状态";
                break;
            // 拨打电话
            case CALL_PHONE:
                permissionName = "拨打电话";
                break;
            // 读取通话记录
            case READ_CALL_LOG:
                permissionName = "获取通话记录";
                break;
            // 写入通话记录
            case WRITE_CALL_LOG:
                permissionName = "修改通话记录";
                break;
            // 添加语音邮件
            case ADD_VOICEMAIL:
                permissionName = "添加语音邮件";
                break;
            // 使用Sip
            case USE_SIP:
                permissionName = "";
                break;
            // 拨打电话或者重定向的通话
            case PROCESS_OUTGOING_CALLS:
                permissionName = "";
                break;
        }
        // The name goes between the Chinese quotation marks, and \n splits the tip in two so the
        // settings path sits on its own line.
        return "使用这功能，需要授予“" + permissionName + "”的权限。\n设置 --> 应用信息 --> 权限，打开相关权限。";

    }

    /**
     * 根据requesCode，获得对应的Android权限名
     */
    public static String getPermissionName(int permissionCode) {
        // Each case returns at once, so there is no fall-through. The cases mirror
        // getPermissionCode, so the two methods are inverses for every code constant.
        switch (permissionCode) {
            //  读取日历
            case READ_CALENDAR:
                return Manifest.permission.READ_CALENDAR;
            // 写入日历
            case WRITE_CALENDAR:
                return Manifest.permission.WRITE_CALENDAR;
            // 拍照
            case CAMERA:
                return Manifest.permission.CAMERA;
            // 读取联系人
            case READ_CONTACTS:
                return Manifest.permission.READ_CONTACTS;
            // 写入联系人
            case WRITE_CONTACTS:
                return Manifest.permission.WRITE_CONTACTS;
            // 获取账号
            case GET_ACCOUNTS:
                return Manifest.permission.GET_ACCOUNTS;
            // 读取外部设备的存储
            case READ_EXTERNAL_STORAGE:
                return Manifest.permission.READ_EXTERNAL_STORAGE;
            // 写入外部设备的存储
            case WRITE_EXTERNAL_STORAGE:
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;
            // 获取运动数据
            case BODY_SENSORS:
                return Manifest.permission.BODY_SENSORS;
            // 录音
            case RECORD_AUDIO:
                return Manifest.permission.RECORD_AUDIO;
            // 获取位置信息
            case ACCESS_FINE_LOCATION:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            // 获取位置信息
            case ACCESS_COARSE_LOCATION:
                return Manifest.permission.ACCESS_COARSE_LOCATION;
            // 发送短信
            case SEND_SMS:
                return Manifest.permission.SEND_SMS;
            // 接收短信
            case RECEIVE_SMS:
                return Manifest.permission.RECEIVE_SMS;
            // 读取短信
            case READ_SMS:
                return Manifest.permission.READ_SMS;
            // 接收WAP PUSH信息
            case RECEIVE_WAP_PUSH:
                return Manifest.permission.RECEIVE_WAP_PUSH;
            // 接收MMS彩信
            case RECEIVE_MMS:
                return Manifest.permission.RECEIVE_MMS;
            // 读取手机状态
            case READ_PHONE_STATE:
                return Manifest.permission.READ_PHONE_STATE;
            // 拨打电话
            case CALL_PHONE:
                return Manifest.permission.CALL_PHONE;
            // 读取通话记录
            case READ_CALL_LOG:
                return Manifest.permission.READ_CALL_LOG;
            // 写入通话记录
            case WRITE_CALL_LOG:
                return Manifest.permission.WRITE_CALL_LOG;
            // 添加语音邮件
            case ADD_VOICEMAIL:
                // Must stay equal to the literal matched in getPermissionCode.
                return "com.android.voicemail.permission.ADD_VOICEMAIL";
            // 使用Sip
            case USE_SIP:
                return Manifest.permission.USE_SIP;
            // 拨打电话或者重定向的通话
            case PROCESS_OUTGOING_CALLS:
                return Manifest.permission.PROCESS_OUTGOING_CALLS;
            default:
                // Unknown codes, including the 0 that getPermissionCode gives for unlisted
                // strings, map to an empty string rather than null, so a caller that needs a real
                // name has to test for emptiness.
                return "";
        }
    }

    /**
     * 日历
     */
    // 读取日历
    public static final int READ_CALENDAR = 10001;
    // 写入日历
    public static final int WRITE_CALENDAR = 10002;

    /**
     * 相机
     */
    // 拍照权限
    public static final int CAMERA = 20000;

    /**
     * 联系人
     */
    // 读取联系人
    public static final int READ_CONTACTS = 30001;
    // 写入联系人
    public static final int WRITE_CONTACTS = 30002;
    // 获取账号
    public static final int GET_ACCOUNTS = 30003;

    /**
     * 位置信息
     */
    // 获取位置信息
    public static final int ACCESS_FINE_LOCATION = 40001;
    // 获取位置信息
    public static final int ACCESS_COARSE_LOCATION = 40002;

    /**
     * 麦克风
     */
    // 录音
    public static final int RECORD_AUDIO = 50000;

    /**
     * 电话
     */
    // 读取手机状态
    public static final int READ_PHONE_STATE = 60001;
    // 拨打电话
    public static final int CALL_PHONE = 60002;
    // 读取通话记录
    public static final int READ_CALL_LOG = 60003;
    // 写入通话记录
    public static final int WRITE_CALL_LOG = 60004;
    // 添加语音邮件
    public static final int ADD_VOICEMAIL = 60005;
    // 使用Sip
    public static final int USE_SIP = 60006;
    // 拨打电话或者重定向的通话
    public static final int PROCESS_OUTGOING_CALLS = 60007;

    /**
     * 传感器
     */
    // 获取运动数据
    public static final int BODY_SENSORS = 70000;

    /**
     * 短信
     */
    // 发送短信
    public static final int SEND_SMS = 80001;
    // 接收短信
    public static final int RECEIVE_SMS = 80002;
    // 读取短信
    public static final int READ_SMS = 80003;
    // 接收WAP PUSH信息
    public static final int RECEIVE_WAP_PUSH = 80004;
    // 接收MMS彩信
    public static final int RECEIVE_MMS = 80005;

    /**
     * 存储器权限
     */
    // 读取外部设备的存储
    public static final int READ_EXTERNAL_STORAGE = 90001;
    // 写入外部设备的存储
    public static final int WRITE_EXTERNAL_STORAGE = 90002;

}
