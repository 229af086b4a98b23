/*
 * Declares the app's HTTP endpoints as a Retrofit interface, each call returning an RxJava
 * Observable that performs the request and emits the parsed response bean. Paths are relative and
 * resolve against the base URL of whatever Retrofit instance creates the implementation. Most
 * methods take the user's token as the Authorization header, while login, registration,
 * verification code, dictionary lookups and some others send none. Several methods hit the same
 * path with different response types, so a caller chooses how a reply is parsed by choosing the
 * method. Paging is passed as pages and pagesize query parameters, either as arguments or fixed in
 * the path string.
 */
package com.jalbebex.research.netapi;

import com.jalbebex.research.common.BaseEntity;
import com.jalbebex.research.common.NumberBean;
import com.jalbebex.research.login_register.bean.PostLoginRegisterBody;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.login_register.bean.ShiBean;
import com.jalbebex.research.login_register.bean.UserInfoBean;
import com.jalbebex.research.module_home.bean.BannerBean;
import com.jalbebex.research.module_home.bean.EasyResearchBean;
import com.jalbebex.research.module_home.bean.HonmeBean;
import com.jalbebex.research.module_home.bean.InformBean;
import com.jalbebex.research.module_home.bean.JobAndEducationListBean;
import com.jalbebex.research.module_home.bean.NewsBean;
import com.jalbebex.research.module_home.bean.OpinionBean;
import com.jalbebex.research.module_home.bean.OpinionSubmitBean;
import com.jalbebex.research.module_home.bean.PostChangeMobileBody;
import com.jalbebex.research.module_home.bean.ProvincesAndCitesBean;
import com.jalbebex.research.module_home.bean.UploadHeaderImageBean;
import com.jalbebex.research.module_home.bean.YueDuBean;
import com.jalbebex.research.module_material.bean.HttpBean;
import com.jalbebex.research.module_material.bean.InsertBean;
import com.jalbebex.research.module_material.bean.MaterialListBean;
import com.jalbebex.research.module_material.bean.PdfBean;
import com.jalbebex.research.module_material.bean.PdfModifyBean;
import com.jalbebex.research.module_material.bean.RenameBean;
import com.jalbebex.research.module_material.bean.ResultPickBean1;
import com.jalbebex.research.module_material.bean.UploadImageBean;
import com.jalbebex.research.module_researches.bean.BusinessBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.ResDictionaryBean;
import com.jalbebex.research.module_results.bean.ResResultCountsBean;
import com.jalbebex.research.module_results.bean.ResResultTypeBean;
import com.jalbebex.research.module_results.bean.ResponseResult;
import com.jalbebex.research.module_results.bean1.AreaBean;
import com.jalbebex.research.module_results.bean1.DetailsBean;
import com.jalbebex.research.module_results.bean1.SuccessfulSynchronizationBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HttpApi {

    /**
     * Registration sends the same PostLoginRegisterBody type as login, and its reply is parsed
     * into ResponseUserInfoBean.
     */
    @POST("auth/register")
    Observable<ResponseUserInfoBean> usrRegister(@Body PostLoginRegisterBody postBody);

    /**
     * Shares the auth/login path with erroyLogin just below; the two differ only in the bean the
     * reply is parsed into.
     */
    @POST("auth/login")
    Observable<ResponseUserInfoBean> usrLogin(@Body PostLoginRegisterBody postBody);

    //登录（返回ShiBean结构）
    @POST("auth/login")
    Observable<ShiBean> erroyLogin(@Body PostLoginRegisterBody postBody);

    //===============================我的界面接口==========================================================================
    /**获取省份与学校列表**/
    @GET("auth/province")
    Observable<ProvincesAndCitesBean> getProvinceSchools(@Header("Authorization")String token,
                                                         @Query("pages") Integer pages,
                                                         @Query("pagesize") Integer pagesize

    );

    /**
     * Category, pages and pagesize are boxed Integers, so passing null leaves that query parameter
     * out of the URL altogether, because Retrofit skips null query values.
     */
    @GET("auth/dictionary")
    Observable<JobAndEducationListBean> getEducationsOrJobs(@Header("Authorization")String token,
                                                            @Query("category") Integer category,
                                                            @Query("pages") Integer pages,
                                                            @Query("pagesize") Integer pagesize

    );
    /**获取用户个人信息**/
    @GET("api/user/token")
    Observable<UserInfoBean> getPersonalInfomations(@Header("Authorization")String token);

    /**刷新token**/
    @GET("api/refresh")
    Observable<ResponseUserInfoBean> refreshToken(@Header("Authorization")String token);

    /**修改用户个人信息**/
    @PUT("api/user/{id}")
    Observable<UserInfoBean> updateUserInfo(@Header("Authorization")String token,
                                            @Path("id") Integer id,
                                            @Body UserInfoBean userInfoBean
    );

    //上传头像图片（多张）
    @Multipart
    @POST("auth/file/uploads")
    Observable<List<UploadHeaderImageBean>> uploadMultiImgae(@Header("Authorization")String token,
                                                             @Part List<MultipartBody.Part> parts);

    //上传单个头像图片
    @Multipart
    @POST("auth/file/upload")
    Observable<UploadHeaderImageBean> uploadHeaderImgae(@Header("Authorization")String token,
                                                        @Part MultipartBody.Part part);

    //获取消息通知列表
    @GET("auth/message")
    Observable<InformBean> getMessageNotice(@Header("Authorization")String token,
                                            @Query("pages") Integer pages,
                                            @Query("pagesize") Integer pagesize

    );

    //修改手机号码
    @POST("auth/changephone")
    Observable<ResponseUserInfoBean> changeMobile(@Header("Authorization")String token,
                                                  @Body PostChangeMobileBody postChangeMobileBody);

    //提交意见反馈
    @POST("api/advise")
    Observable<OpinionSubmitBean> changeMobilesa(@Header("Authorization")String token,
                                                  @Body OpinionBean postChangeMobileBody);
    //===============================首页接口=============================================================================
    @GET("auth/news")
    Observable<NewsBean> getResearchNews(@Header("Authorization")String token,
                                         @Query("pages") Integer pages,
                                         @Query("pagesize") Integer pagesize

    );
    /**
     * Sends the same request as getResearchNews but parses the reply into HonmeBean instead of
     * NewsBean.
     */
    @GET("auth/news")
    Observable<HonmeBean> getResearchNews1(@Header("Authorization")String token,
                                         @Query("pages") Integer pages,
                                         @Query("pagesize") Integer pagesize

    );


    /**
     * Paged like the news list, with the same token header and pages and pagesize parameters.
     */
    @GET("auth/advert")
    Observable<BannerBean> getBanners(@Header("Authorization")String token,
                                      @Query("pages") Integer pages,
                                      @Query("pagesize") Integer pagesize);

    /***获取成果统计数量接口num**/
    @GET("api/result/counts?pages=1&pagesize=20")
    Observable<ResResultCountsBean> getResultCounts(@Header("Authorization") String token);
    /**
     * Identical request to getResultCounts, with paging fixed in the path to the first page of 20,
     * so callers cannot change the page.
     */
    @GET("api/result/counts?pages=1&pagesize=20")
    Observable<ResResultCountsBean> getResultCounts1(@Header("Authorization") String token);

    //获取验证码
    @GET("auth/sendMessage")
    Observable<BaseEntity> getVertifyCode(@Query(value = "mobile") String mobile,
                                          @Query(value = "type") String type,
                                          @Query(value = "domain") String domain);

    //获取资讯浏览列表（已读）
    @PUT("auth/news/visit/{id}")
    Observable<YueDuBean> getResearchNew(@Path(value = "id") int id,
                                         @Body YueDuBean yueDuBean);


    //=============================我的界面-》添加研究项目===========================================================================
    //获取项目名称列表
    @GET("auth/kyitem")
    Observable<BusinessBean> research_business(@Header("Authorization")String token,
                                               @Query(value = "pages") int pages,
                                               @Query(value = "pagesize") int pagesize
    );

    //拉取绑定第三方科研系统接口
    @GET
    Observable<EasyResearchBean> usrBinding(@Query("accessIP") String accessIP,
                                            @Query("name") String name,
                                            @Query("password")String password);


    //=======================我的成果代码==========================
    //获取成果  {{host}}/api/result?type=论文&pages=1&pagesize=20
    @GET("api/result")
    Observable<DetailsBean> getInquire(@Header("Authorization")String token,
                                       @Query(value= "type")String type, //成果类型
                                       @Query(value = "pages") int pages,  //页码
                                       @Query(value = "pagesize")int pagesize  //查询条数
    );


    /**
     * The int id is substituted into the path; for example, an id of 42 requests
     * api/material/picture/42.
     */
    @DELETE("api/material/picture/{id}")
    Observable<String>delete(@Header("Authorization")String token,
                             @Path("id")int id);

    @HTTP(hasBody = true,method = "DELETE",path = "api/result/{id}")
    Observable<ResResultTypeBean> destroyResetFromRecycle(@Header("Authorization")String token, @Path(value = "id")String id,
                                                          @Body PostResultBean postResultBean);


    /**
     * Passes isDrafe and isDelete as Strings, so a null argument omits that filter from the query;
     * queryResultByTyp further down declares the same request with the same response type.
     */
    @GET("api/result")
    Observable<ResResultTypeBean> queryResultByType(
            @Header("Authorization")String token,
            @Query(value = "type")String type,
            @Query(value = "pages") int pages,
            @Query(value = "pagesize")int pagesize,
            @Query(value = "isDrafe")String isDrate,
            @Query(value = "isDelete")String isDelete
    );


    /**
     * Same query as queryResultByType, with the reply parsed into DetailsBean rather than
     * ResResultTypeBean.
     */
    @GET("api/result")
    Observable<DetailsBean> queryResultByType1(
            @Header("Authorization")String token,
            @Query(value = "type")String type,
            @Query(value = "pages") int pages,
            @Query(value = "pagesize")int pagesize,
            @Query(value = "isDrafe")String isDrate,
            @Query(value = "isDelete")String isDelete
    );

    /**
     * Posts a single result to api/result; postResultss just below posts a whole list as a JSON
     * array to the same path.
     */
    @POST("api/result")
    Observable<ResponseResult> postResults(@Header("Authorization")String token,
                                           @Body PostResultBean postResultBean);


    //批量上传多条（formater）收集的成果数据到后台服务器
    @POST("api/result")
     Observable<ResponseResult> postResultss(@Header("Authorization")String token,
                                           @Body List<PostResultBean> postResultBeans);


    /**
     * Sends a list to api/result/list; batchSynchronize uses this same path but sends
     * DetailsBean.ListBean items and parses a different reply.
     */
    @POST("api/result/list")
    Observable<ResponseResult> postResultsa(@Header("Authorization")String token,
                                            @Body List<PostResultBean> postResultBeans);


    //====================回收站部分核心代码====================
    //成果通过类型查询 type
    @GET("api/result")
    Observable<ResResultTypeBean> queryResultByTyp(
            @Header("Authorization")String token,
            @Query(value = "type")String type,
            @Query(value = "pages") int pages,
            @Query(value = "pagesize")int pagesize,
            @Query(value = "isDrafe")String isDrate,
            @Query(value = "isDelete")String isDelete
    );

    //移入回收站代码
    @PUT("api/result/{id}")
    Observable<ResResultTypeBean> removeToOrResetFromRecycle(
            @Header("Authorization")String token,
            @Path(value = "id")String id,
            @Body PostResultBean postResultBean);


    //从回收站彻底删除
    @POST("api/batch/result")
    Observable<String> clearResetFromRecycle(@Header("Authorization")String token,
                                             @Body List<String> postResultBeans);



    //========================通过成果_关键字/类型查询成果==============================
    //根据成果关键字在自己的成果中查询
    //   /api/result{?name,type,isDrafe,isDelete}
    @GET("api/result")
    Observable<ResResultTypeBean> setomsearchfor(@Header("Authorization")String token,
                                                 @Query(value = "name")String name, //成果name
                                                 @Query(value = "type")int type, // 成果type
                                                 @Query(value = "isDrafe")int isDrafe, //是否草稿
                                                 @Query(value = "isDelete")int isDelete,  //是否删除
                                                 @Query(value = "pages") int pages,   //查询页码
                                                 @Query(value = "pagesize")int pagesize  //查询条数
    );

    //根据关键字再自己的回收站中查询
    //   /api/result{?name,type,isDrafe,isDelete}
    @GET("api/result")
    Observable<ResResultTypeBean> setomsearchfors(@Header("Authorization")String token,
                                                 @Query(value = "name")String name, //成果name
                                                 @Query(value = "isDelete")int isDelete,  //是否删除
                                                 @Query(value = "pages") int pages,   //查询页码
                                                 @Query(value = "pagesize")int pagesize  //查询条数
    );



    //=======获取成果参数（省份，等级，类型，状态）代码=======
    @GET("auth/dictionary")
    Observable<ResDictionaryBean> authDictionary(
            @Query(value = "category") String category,
            @Query(value = "pages") int pages,
            @Query(value = "pagesize") int pagesize
    );

    /**
     * Every parameter is fixed in the path, so this always requests category 30, page 1, with up
     * to 500 entries, and it sends no Authorization header.
     */
    @GET("auth/dictionary?category=30&pages=1&pagesize=500")
    Observable<NumberBean> getareanumber();
    /**
     * Hits the same dictionary endpoint as authDictionary, but with an int category that cannot be
     * null, so all three query parameters are always sent.
     */
    @GET("auth/dictionary")
    Observable<AreaBean> getarea(
            @Query(value = "category") int category,
            @Query(value = "pages") int pages,
            @Query(value = "pagesize") int pagesize
    );
    /**
     * Posts a list of DetailsBean.ListBean records in one request; batchSynchronizes further down
     * sends the same list type with PUT to the same path.
     */
    @POST("api/result/list")
    Observable<SuccessfulSynchronizationBean> batchSynchronize(@Header("Authorization")String token,
                                                                     @Body List<DetailsBean.ListBean> details);

    /**
     * Paged listing from api/result/resultlist, parsed into ResultPickBean1 and used by the
     * materials code.
     */
    @GET("api/result/resultlist")
    Observable<ResultPickBean1> MaterialsProductionMaterialsList(
            @Header("Authorization")String token,
            @Query(value = "pages") int pages,
            @Query(value = "pagesize") int pagesize
    );
      //更新记录
    @PUT("api/result/list")
    Observable<SuccessfulSynchronizationBean> batchSynchronizes(@Header("Authorization")String token,
                                                                @Body List<DetailsBean.ListBean> details);
    //修改材料名
    @PUT("api/material/{id}")
    Observable<RenameBean> rewrite(@Header("Authorization")String token,
                                   @Path("id") int id,
                                   @Body HttpBean httpBean);
//获取材料
    @GET("api/material")
    Observable<MaterialListBean> pdflist(@Header("Authorization")String token,
                                           @Query(value = "pages") String pages,
                                           @Query(value = "pagesize") String pagesize
    );
 //删除材料
    @DELETE("api/material/{id}")
    Observable<Object> material(@Header("Authorization")String token,
                             @Path("id")int id);
/**
 * Sends an UploadImageBean with PUT to the topdf path for the given material id, and parses the
 * reply as a single MaterialListBean.ListBean rather than a page of them.
 */
@PUT("api/material/topdf/{id}")
Observable<MaterialListBean.ListBean> getMall(@Header("Authorization")String token,
                                              @Path("id")int id,
                                              @Body UploadImageBean uploadImageBean);
    //编辑材料绑定
    @PUT("api/material/result/{id}")
    Observable<MaterialListBean.ListBean.MaterialResultsBean> insert(@Header("Authorization")String token,
                                                                     @Path("id") int id,
                                                                     @Body InsertBean insertBean);
    //编辑pdf路径
    @PUT("api/material/{id}")
    Observable<MaterialListBean.ListBean> getmodify(@Header("Authorization")String token,
                                                    @Path("id") int id,
                                                    @Body PdfModifyBean pdfModifyBean);
       //添加新的pdf材料
    @POST("api/material/resultlist")
    Observable<MaterialListBean.ListBean> httpgeneratePDFfile(@Header("Authorization")String token,
                                                                                  @Body PdfBean pdfBean);

}
