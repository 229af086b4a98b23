/*
 * Shared constants for the app. They cover the prefix for the auth header, keys for values saved
 * with Hawk, tags that identify EventBus events, 0/1 flags for draft queries, resource path
 * fragments for images, and pieces of external literature search URLs. Several keys are close in
 * spelling but still distinct strings.
 */
package com.jalbebex.research.common;

/**
 * 公用常量标识
 *
 */

public class Contants {

    //请求头
    public static final String REQUEST_HEADER_AUTH = "Bearer ";

    //保存用户信息
    public static final String KEY_USER_INFO = "user_info";

//  EventBus 事件标识
    //清空回收站
    public static final String EVENT_CLEAR_RECYCLE = "clear_recycle_list";
    //更新编辑后的作者列表数据
    public static final String EVENT_UPDATE_AUTHOR_LIST = "update_author_list";
    //通知刷新话题
    public static final String EVENT_GET_TOPIC = "get_topics";
    //上传图片
    public static final String EVENT_UPLOAD_MULTI_IMAGES = "upload_multi_images";

//    存储数据用的键
    public static final String IMAGEADDRESS = "image_address";
    /**
     * Key for images kept temporarily. It is a different string from TEMPORARY_IMG.
     */
    public static final String IMAGE_TEMPORARY_SAVE = "image_temporary_save";
    public static final String HOME_ENTRY = "home_entry";
    /**
     * Differs from HOME_ENTRY only by the trailing "s", so the two keys address separate stored
     * values.
     */
    public static final String HOME_ENTRYS = "home_entrys";
    /**
     * Storage key with the value "enter_judge".
     */
    public static final String ENTERJUDGE = "enter_judge";
    // 关联话题
    public static final String RELATED_TOPICS = "related_topics";
    /**
     * Key for a temporary image. Its value is not the same as IMAGE_TEMPORARY_SAVE.
     */
    public static final String TEMPORARY_IMG = "temporary_img";
//    绑定
    public static final String BINDING = "binding";
    /**
     * LoginActivity saves a value under this key after a login that returns both a bind user name
     * and a bind password.
     */
    public static final String BINDING_SYSTEM = "binding_system";
//    搜索历史记录
    public static final String KEY_RESULT_NAMES = "key_result_names";
    /**
     * Key for saved search records, next to KEY_RESULT_NAMES in the search history group.
     */
    public static final String SEARCH_RECORD = "searchrecord";
    /**
     * Storage key with the value "search".
     */
    public static final String SEARCH = "search";

    /**
     * "Binding" with a capital B, so this key is separate from BINDING ("binding").
     */
    public static final String KEY_BINDING = "Binding";


    // 删除草稿状态 0-未删除，1-删除
    public static final int QUERY_IS_NOT_DELETE = 0;

    /**
     * Pairs with QUERY_IS_NOT_DELETE: 1 marks a deleted draft and 0 one that is not deleted.
     */
    public static final int QUERY_IS_DELETE = 1;

    // 保存草稿状态 0-否，1-是
    public static final int SAVE_AS_NOT_DREFT = 0;

    /**
     * Pairs with SAVE_AS_NOT_DREFT: 1 means save as a draft and 0 means do not.
     */
    public static final int SAVE_AS_DREFT = 1;

    // 空白页图片
    public static final String BLANK_PAGE = "/resource/group1/A4ImageUrl.jpg";

    // 图片选择模式
    public static final String PICTURE_SELECTION_MODE = "Picture_selection_mode";

    // 图片地址中的资源路径
    public static final String REPLACE_PIC_URL = "/resource/";

    // 论文作者
    public static final String PAPER_AUTHORS_LIST = "paper_authors_list";

    /**
     * Key for a list of new authors.
     */
    public static final String NEW_AUTHORS_LIST = "new_authors_list";

    // 专利作者
    public static final String DRUG_AUTHORS_LIST = "new_authors_list";

    // 项目作者
    public static final String SUBJECT_AUTHORS_LIST = "subject_authors_list";

    // 著作作者
    public static final String OTHER_AUTHORS_LIST = "other_authors_list";

    // 暂存图片
    public static final String SAVE_CAPTURE_IMAGES = "capture_images";

    //知网检索接口
    public static final String HOW_NET_FRONT = "http://kns.cnki.net/kns/brief/brief.aspx?curpage=1&RecordsPerPage=50&QueryID=3&ID=&turnpage=1&tpagemode=L&dbPrefix=SCDB&Fields=&DisplayMode=listmode&PageName=ASP.brief_result_aspx&isinEn=1";
    /**
     * HOW_NET_1 through HOW_NET_4 each end in an open query parameter ("...="). A value is
     * therefore expected between each piece and the next one.
     */
    public static final String HOW_NET_1 = "http://kns.cnki.net/kns/request/SearchHandler.ashx?DbPrefix=CJFQ&db_value=%E4%B8%AD%E5%9B%BD%E5%AD%A6%E6%9C%AF%E6%9C%9F%E5%88%8A%E7%BD%91%E7%BB%9C%E5%87%BA%E7%89%88%E6%80%BB%E5%BA%93&year_type=echar&au_2_logical=and&action=&ua=1.21&ConfigFile=CJFQ.xml&au_2_special2=%25&txt_1_relation=%23CNKI_AND&au_1_special2=%25&txt_1_sel=TI&au_1_value2=";
    /**
     * Second search URL fragment. It starts with "&" so it can be appended right after a value.
     */
    public static final String HOW_NET_2 = "&db_opt=CJFQ&au_1_value1=";
    /**
     * Third search URL fragment. Like the others, it ends in "=" and waits for a value.
     */
    public static final String HOW_NET_3 = "&his=0&au_2_special1=%3D&au_1_special1=%3D&au_1_sel2=AF&txt_1_value1=";
    /**
     * Fourth search URL fragment. It ends with the open au_2_value2 parameter.
     */
    public static final String HOW_NET_4 = "&DbCatalog=%E4%B8%AD%E5%9B%BD%E5%AD%A6%E6%9C%AF%E6%9C%9F%E5%88%8A%E7%BD%91%E7%BB%9C%E5%87%BA%E7%89%88%E6%80%BB%E5%BA%93&au_1_sel=AU&au_2_sel2=AF&txt_1_special1=%3D&au_2_value2=";
    /**
     * Last fragment. It does not end in "=", so it closes the assembled query.
     */
    public static final String HOW_NET_5 = "&au_2_sel=AU&PageName=ASP.brief_result_aspx&NaviCode=%2A";

      /**
       * A full URL, not a fragment like the HOW_NET pieces.
       */
      public static final String EI_FRONT = "https://www.engineeringvillage.com/home.url";

}
