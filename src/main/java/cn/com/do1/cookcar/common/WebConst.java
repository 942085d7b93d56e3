package cn.com.do1.cookcar.common;

public class WebConst {
    /**
     * These fields are not final, but every route is concatenated once at class initialization.
     * Reassigning HOST at runtime therefore leaves the routes unchanged. Routes live after the "#"
     * fragment, so their query strings belong to the page router. The entries containing "%s" each
     * take one argument through String.format, which inserts it without URL encoding. For example,
     * formatting FIND_CAR_DETAIL with "42" gives ".../h5/#/pages/detail/detail?active=2&id=42".
     * The system property h5.host, when set, replaces the base.
     */
    public static String HOST = System.getProperty("h5.host", "https://carmall.example/h5");
    /**
     * 忘记密码
     */
    public static String FORGET = HOST + "/#/pages/editphone/editphone?type=password";
    /**
     * 我要车
     */
    public static String I_WANT_CAR = HOST + "/#/pages/carform/carform?status=1";
    /**
     * 我有车
     */
    public static String PUBLISH_CAR = HOST + "/#/pages/carform/carform?status=2";
    /**
     * 物流公司服务
     */
    public static String LOGIS_SERVICE = HOST + "/#/pages/transportplatform/transportplatform";
    /**
     * 车辆意向备案
     */
    public static String LOGIS_CAR = HOST + "/#/pages/logisticsform/logisticsform";
    /**
     * 垫资公司服务
     */
    public static String FUNDED_SERVICE = HOST + "/#/pages/advancefund/advancefund";
    /**
     * 理财公司服务
     */
    public static String MANAGE_MONEY = HOST + "/#/pages/moneyproduct/moneyproduct";
    /**
     * 车商-找车-车辆详情
     */
    public static String FIND_CAR_DETAIL = HOST + "/#/pages/detail/detail?active=2&id=%s";
    /**
     * 车商-卖车-车辆详情
     */
    public static String CAR_SOURCE_DETAIL = HOST + "/#/pages/carsourcedetails/carsourcedetails?id=%s";
    /**
     * 物流-配货中心-详情
     */
    public static String LOGIS_DETAIL = HOST + "/#/pages/logisticsinfodetail/logisticsinfodetail?id=%s";
    /**
     * 消息列表
     */
    public static String MSG_LIST = HOST + "/#/pages/carinformation/carinformation?type=%s";
    /**
     * 系统设置
     */
    public static String SETTING = HOST + "/#/pages/setup/setup";
    /**
     * 个人信息
     */
    public static String MY_INFO = HOST + "/#/pages/myinfo/myinfo?id=%s";
    /**
     * 企业信息
     */
    public static String ENTERPRISE_INFO = HOST + "/#/pages/companydetail/companydetail";
    /**
     * 查看认证材料路由
     */
    public static String INFO_AUTH = HOST + "/#/pages/information/information";
    /**
     * 我的收藏
     */
    public static String FAVOR_LIST = HOST + "/#/pages/mycollections/mycollections";
    /**
     * 我的足迹
     */
    public static String FOOTMARK_LIST = HOST + "/#/pages/mytracks/mytracks";
    /**
     * 我的往来
     */
    public static String COMEIN = HOST + "/#/pages/usermoney/usermoney";
    /**
     * 我的员工
     */
    public static String EMPLOYEE_LIST = HOST + "/#/pages/usermenber/usermenber";
    /**
     * 我的车源
     */
    public static String MY_CAR_SOURCE = HOST + "/#/pages/usercar/usercar";
    /**
     * 我的找车
     */
    public static String MY_FIND_CAR = HOST + "/#/pages/index/index";
    /**
     * 我的报价
     */
    public static String MY_OFFER = HOST + "/#/pages/myquotes/myquotes";
    /**
     * 我的物流
     */
    public static String MY_LOGIS = HOST + "/#/pages/mylogistics/mylogistics";
    /**
     * 我的购车单
     */
    public static String BUY_CAR_ORDER = HOST + "/#/pages/shoporders/shoporders";
    /**
     * 我的卖车单
     */
    public static String SELL_CAR_ORDER = HOST + "/#/pages/carsalesorder/carsalesorder";
    /**
     * 我的垫资单
     */
    public static String FUNDED_ORDER = HOST + "/#/pages/advanceorder/advanceorder";
    /**
     * 我的融资单
     */
    public static String CAPACITY_ORDER = HOST + "/#/pages/financingorder/financingorder";
    /**
     * 我的寄售单
     */
    public static String CONSIGN_ORDER = HOST + "/#/pages/consignment/consignment";
    /**
     * 我的托运单
     */
    public static String TRANS_ORDER = HOST + "/#/pages/shiporder/shiporder";
    /**
     * 我的库存明细
     */
    public static String STOCK_ORDER = HOST + "/#/pages/inventorydaily/inventorydaily";
    /**
     * 我的业务单
     */
    public static String ENTER_ORDER = HOST + "/#/pages/businessorder/businessorder";
    /**
     * 用户协议
     */
    public static String USER_PROTOCOL = HOST + "/#/pages/useagreement/useagreement";

    /**
     * 我的退款单
     */
    public static String REFUND_ORDER = HOST + "/#/pages/drawback/drawback";

    /**
     * 我的安居申请
     */
    public static String AJSQ = HOST + "/#/pages/mortgage/applyform";
    /**
     * 车商-安居-车商列表
     */
    public static String CARDEALER = HOST + "/#/pages/mortgage/cardealer";
    /**
     * 车商-安居-车源列表
     */
    public static String MORTGAGE = HOST + "/#/pages/mortgage/mortgage";

}
