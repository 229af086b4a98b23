/*
 * Holds the server addresses the app uses, as string constants: two absolute base addresses,
 * relative request paths, and string category codes for dictionary lookups. The dictionary
 * category codes run from 1 to 29, each used once, while AREA_NUMBER asks for category 30.
 * AREA_NUMBER and API_RESULTS_COUNTS carry fixed paging in their query strings: page 1 with size
 * 500, and page 1 with size 20. Paths that contain {id} need that segment filled in for each
 * request. Every value is a compile-time constant, so Java inlines it into each class that uses
 * it, and those classes must be recompiled to see a change.
 */
package com.jalbebex.research.netapi;

/**
 * Several names hold the same path: api/result appears under four names, api/material/{id} under
 * four, and auth/dictionary under three. They are still separate constants, so editing one leaves
 * the others as they are.
 */
public class URLConstant {

    //最新的基础请求地址
    public static final String BASE_URL = "https://api.research.example/clab/";
    //图片加载地址
    public static final String BASE_PIC_URL =   "https://api.research.example/resource/";



    //发送手机验证码参数
    public static final String SEND_MESSAGE_PARAM_TYPE_LOGIN_OR_CHANGE = "0";
    /**
     * These type codes are strings, not ints. Login and phone change share "0" and registration
     * uses "1", so the code alone does not say which of those two flows sent a "0".
     */
    public static final String SEND_MESSAGE_PARAM_TYPE_REGISTER = "1";
    //登录或注册的短信验证码接口
    public static final String SEND_MESSAGE = "auth/sendMessage";

    //地区码请求接口
    public static final String AREA_NUMBER = "auth/dictionary?category=30&pages=1&pagesize=500";

    //登录请求接口
    public static final String USR_LOGIN = "auth/login";
    //当前用户信息接口
    public static final String API_USER_TOKEN = "api/user/token";
    //刷新token接口
    public static final String API_REFRESH = "api/refresh";
    /**
     * The {id} segment stands for the user record being updated and has to be filled in before the
     * path is used.
     */
    public static final String API_USER_UPDATE = "api/user/{id}";



    //注册请求接口
    public static final String USR_REGISTER = "auth/register";


    //字典请求接口
    public static final String AUTH_DICTIONARY = "auth/dictionary";



    //各个项目字典接口
    //项目类型接口
    public static final String ResultsOptionsCategorySubjectType = "1";
    //合作类型接口
    public static final String ResultsOptionsCategoryCooperationType = "2";
    //获奖类型接口
    public static final String ResultsOptionsCategoryWinningType = "3";
    //排名接口
    public static final String ResultsOptionsCategoryCompleteStyle = "4";
    //版权接口
    public static final String ResultsOptionsCategoryCopyrightType = "5";
    //药物或医疗器械类型接口
    public static final String ResultsOptionsCategoryDrugClass = "7";
    //标准性质接口
    public static final String ResultsOptionsCategoryStandardProperties = "6";
    //授权等级
    public static final String ResultsOptionsCategoryAuthorizedLevel = "8";
    //项目状态
    public static final String ResultsOptionsCategorySubjectStatus = "9";
    //专利状态
    public static final String ResultsOptionsCategoryPatentStatus = "10";
    //成果鉴定年级
    public static final String ResultsOptionsCategoryGrade = "11";
    //纵向课题类型
    public static final String ResultsOptionsCategorySubjectTypeLongitudinal = "12";
    //横向课题类型
    public static final String ResultsOptionsCategorySubjectTypeTransverse = "13";
    //论文类型
    public static final String ResultsOptionsCategoryPaperType = "14";
    //出版书籍类型
    public static final String ResultsOptionsCategoryBookType = "15";
    //专利类型
    public static final String ResultsOptionsCategoryPatentType = "16";
    //成果鉴定水平
    public static final String ResultsOptionsCategoryLevel = "17";
    //最终采用单位
    public static final String ResultsOptionsCategoryAdoptObject = "18";
    //鉴定结论
    public static final String ResultsOptionsCategoryIdentificationConclusion = "19";
    //著作类型
    public static final String ResultsOptionsCategoryWorksType = "20";
    //标准类型
    public static final String ResultsOptionsCategoryStandardType = "21";
    //证书类型
    public static final String ResultsOptionsCategoryCertificateType = "22";
    //杂志级别
    public static final String ResultsOptionsCategoryClassLevel = "23";
    //奖励分类
    public static final String ResultsOptionsCategoryRewardType = "24";
    //行业分类
    public static final String ResultsOptionsCategoryIndustry = "25";
    //学历
    public static final String ResultsOptionsCategoryEducation = "26";
    //职称
    public static final String ResultsOptionsCategoryJobTitle = "27";
    //作者身份
    public static final String ResultsOptionsCategoryAuthorIdentity = "28";
    //收录检索
    public static final String ResultsOptionsCategoryRetrieve = "29";



    //省市,省教育厅,市卫健委
    public static final String APP_PROVINCE_SCHOOLS = "auth/province";
    //科研新闻
    public static final String APP_RESEARCH_NEWS = "auth/news";
    //首页轮播图
    public static final String APP_ADVERT = "auth/advert";
    //消息通告
    public static final String APP_MESSAGE_NOTICE = "auth/message";
    //字典
    public static final String APP_AREA = "auth/dictionary";
    //修改手机号
    public static final String APP_CHANGE_PHONE = "auth/changephone";
    //头像修改
    public static final String APP_HEADER_UPLOAD = "auth/file/upload";
    //科研新闻阅读记录
    public static final String ACCESSINFORMATIONREADING = "auth/news/visit/{id}";
    //科研平台科研项目
    public static final String RESEARCH_BUSINESS = "auth/kyitem";



    //上传多张图片
    public static final String API_POST_PICTURES = "auth/file/uploads";





    //批量同步
    public static final String BATCH_SYNCHRONIZE = "api/result/list";

    //提交成果
    public static final String API_POST_RESULTS = "api/result";

    //提交建议
    public static final String OPINIONS_UBMIT = "api/advise";

    //成果总列表
    public static final String SEARCHFOR = "api/result";

    //成果草稿列表
    public static final String API_POST_INQUIRE = "api/result";

    //回收站修改或删除 加载
    public static final String API_RECYCLER_RESULTS_OR_EDIT = "api/result/{id}";

    //Pdf生成接口
    public static final String MALL = "api/material/topdf/{id}";

    //Pdf列表接口
    public static final String PDFLISTURL = "api/material";

    //查询成果总数接口
    public static final String API_RESULTS_COUNTS = "api/result/counts?pages=1&pagesize=20";

    /**
     * A batch path under api/batch rather than api/result. It is the only entry in this class on
     * that prefix.
     */
    public static final String API_CLEAR_RECYCLER_RESULTS = "api/batch/result";
    /**
     * Holds the same string as API_POST_RESULTS, SEARCHFOR and API_POST_INQUIRE, so all four name
     * one path.
     */
    public static final String API_QUERY_RESULTS = "api/result";

    /**
     * A result list under api/result. Compare MATERIAL, which uses the same resultlist suffix
     * under api/material.
     */
    public static final String MATERIALS_PRODUCTION  = "api/result/resultlist";


    /**
     * Ends in the same resultlist segment as MATERIALS_PRODUCTION but sits under the material
     * prefix, so the two are different paths.
     */
    public static final String MATERIAL = "api/material/resultlist";

    /**
     * Same string as REWRITE, PDFLISTURLS and MODIFYFILEINFORMATION; {id} picks the material
     * record.
     */
    public static final String SHANCHU = "api/material/{id}";

    /**
     * Shares its value with SHANCHU, so changing either one alone makes them diverge.
     */
    public static final String REWRITE = "api/material/{id}";

    /**
     * Goes one level deeper than api/material/{id}: here {id} sits under a picture segment.
     */
    public static final String DELETE = "api/material/picture/{id}";

    /**
     * Here {id} follows a result segment under the material prefix, which keeps it apart from the
     * plain api/material/{id} path.
     */
    public static final String INSERT = "api/material/result/{id}";
    /**
     * A fourth name for api/material/{id}, kept as its own constant.
     */
    public static final String PDFLISTURLS = "api/material/{id}";

    //修改资料
    public static final String API_USER_EDU_JOB = "auth/dictionary";

    /**
     * The last of the four constants that spell out api/material/{id}.
     */
    public static final String MODIFYFILEINFORMATION = "api/material/{id}";



}
