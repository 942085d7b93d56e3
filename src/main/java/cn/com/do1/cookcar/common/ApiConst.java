package cn.com.do1.cookcar.common;

/**
 * Api 常量类
 */
public class ApiConst {

    /**
     * Every endpoint below is concatenated onto this base when the class initializes, so changing
     * it moves them all together. The base has no trailing slash, which is why each path begins
     * with one. The two "%s-query" entries are format templates that must be filled with
     * String.format before use. The car-data path ends in a slash, so any segment appended to it
     * starts without one. The system property api.host, when set, replaces the base (for example
     * to reach a test server).
     */
    public static final String HOST = System.getProperty("api.host", "https://carmall.example/api");

    /**
     * 上传文件
     */
    public static final String UPLOAD = HOST + "/sys-digital/dsf/oss2/upload3";
    /**
     * 校验验证码
     */
    public static final String CHECK_CODE = HOST + "/sys-authorize/userApp/checkCaptcha";
    /**
     * 注册
     */
    public static final String REG = HOST + "/sys-authorize/userApp/register";
    /**
     * 获取登录Token
     */
    public static final String ACQUIRE = HOST + "/sys-authorize/userApp/acquire";
    /**
     * 首页-车源列表
     */
    public static final String CAR_LIST = HOST + "/cookcar-car/cookCar/car/carSourceList";
    /**
     * 找车列表
     */
    public static final String FIND_CAR = HOST + "/cookcar-car/cookCar/car/searchCarList";
    /**
     * 运输需求列表
     */
    public static final String TRANS_LIST = HOST + "/cookcar-trans/trans/carDemand/transList";

    /**
     * 审核中车商数量以及审核车源数量
     */
    public static final String GET_CARSCOUNT = HOST + "/cookcar-order/mortgage/registration/getCarsCount";
    /**
     * 车商与物流端-消息数量
     */
    public static final String MSG_NUM = HOST + "/cookcar-msg/api/common/count";
    /**
     * 车商与物流端-审批信息
     */
    public static final String MY_INFO = HOST + "/sys-authorize/user/infoMy/myInfo";
    /**
     * 获取品牌信息列表
     */
    public static final String CAR_VEHICLE_BRAND = HOST + "/cookcar-car/do1/vehicleBrandManagement/getList";
    /**
     * 获取品牌信息
     */
    public static final String CAR_BRAND_INFOR = HOST + "/cookcar-car/do1/brandInformation/%s-query";
    /**
     * 获取车型数据
     */
    public static final String CAR_VEHICLE_TYPE = HOST + "/cookcar-car/do1/vehicleTypeData/%s-query";
    /**
     * 获取品牌车型数据
     */
    public static final String CAR_MODEL_LIST = HOST + "/cookcar-car/car/data/";
    /**
     * 获取市场
     */
    public static final String MARKET_INFO = HOST + "/cookcar-plat/app/market/getMarketInfo";
    /**
     * 密码登录
     */
    public static final String LOGIN_PWD = HOST + "/sys-authorize/userApp/loginPwd";
    /**
     * 验证码登录
     */
    public static final String LOGIN_CODE = HOST + "/sys-authorize/userApp/login";
}
