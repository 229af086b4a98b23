/*
 * Gives each server request one static entry point. Every method asks
 * HttpMethods.getInstance().getHttpApi() for an RxJava Observable of the response type, then hands
 * that Observable and the caller's DisposableObserver to HttpMethods.toSubscribe. The class has no
 * fields, so the only state shared between calls is whatever HttpMethods holds. Every method
 * returns void, so results and errors reach the caller only through the observer passed in. Most
 * methods forward a token string unchanged. The login, registration, verification-code, binding,
 * news-visit, area and dictionary calls send no token.
 */
package com.jalbebex.research.netsubscribe;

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
import com.jalbebex.research.netutils.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Only static methods and no fields, so no instance is ever created. Each call builds and
 * subscribes its own request, independent of the others.
 */
public class YkySubscribes {



    /**
     * getareanumber is called with no arguments, so this takes no token or paging. The observer
     * receives a NumberBean.
     */
    public static void getarea_number(DisposableObserver<NumberBean> subscriber){
        Observable<NumberBean> observable= HttpMethods.getInstance().getHttpApi().getareanumber();
        // Pairing the observable with the observer in toSubscribe is the step that subscribes the
        // observer. Without it, the observer is never called.
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }



    /**
     * 获取验证码
     * @param subscriber
     */
    public static void getVertifyCode(String mobile, String type,String domain,DisposableObserver<BaseEntity> subscriber){
        // Passes mobile, type and domain through in that order. type is a plain string, for
        // example a SEND_MESSAGE_PARAM_TYPE value from URLConstant: "0" for login or phone change,
        // "1" for registration.
        Observable<BaseEntity> observable= HttpMethods.getInstance().getHttpApi().getVertifyCode(mobile,type,domain);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }




    /**
     * 登录
     * @param body
     * @param subscriber
     */
    public static void usrLogin(PostLoginRegisterBody body, DisposableObserver<ResponseUserInfoBean> subscriber){
        // Sends the login body as it is. The ResponseUserInfoBean delivered here is the same type
        // that registration, token refresh and phone change deliver.
        Observable<ResponseUserInfoBean> observable= HttpMethods.getInstance().getHttpApi().usrLogin(body);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }

    /**
     * Takes the same PostLoginRegisterBody as usrLogin but forwards to erroyLogin and delivers a
     * ShiBean. The caller picks between the two by the response type it needs.
     */
    public static void erroyLogin(PostLoginRegisterBody body, DisposableObserver<ShiBean> subscriber){
        Observable<ShiBean> observable= HttpMethods.getInstance().getHttpApi().erroyLogin(body);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }

    /**
     * 注册
     * @param body
     * @param subscriber
     */
    public static void usrRegister(PostLoginRegisterBody body, DisposableObserver<ResponseUserInfoBean> subscriber){
        // Registration uses the same body type and response type as usrLogin, so one body layout
        // serves both requests.
        Observable<ResponseUserInfoBean> observable= HttpMethods.getInstance().getHttpApi().usrRegister(body);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    /**
     * 绑定科研学系
     * @param subscriber
     */
    public static void usrBinding(String accessIP,String name,String password,DisposableObserver<EasyResearchBean> subscriber){
        // Forwards accessIP, name and password in that order, with no token. The observer gets an
        // EasyResearchBean.
        Observable<EasyResearchBean> observable= HttpMethods.getInstance().getHttpApi().usrBinding(accessIP,name,password);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }


    /**
     * 首页轮播图
     * @param subscriber
     */
    public static void getBanners(String token,
                                  Integer page,
                                  Integer pageSize,DisposableObserver<BannerBean> subscriber){
        // Passes token, page and pageSize through unchanged. They are Integer rather than int, so
        // a caller can pass null, and the HttpApi method decides what null means.
        Observable<BannerBean> observable= HttpMethods.getInstance().getHttpApi().getBanners(token,page,pageSize);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }



    /**
     * 首页科研新闻
     * @param subscriber
     */
    public static void getResearchNews(String token,
                                  Integer page,
                                  Integer pageSize, DisposableObserver<NewsBean> subscriber){
        // Takes the same three arguments as getBanners and delivers the result as a NewsBean.
        Observable<NewsBean> observable= HttpMethods.getInstance().getHttpApi().getResearchNews(token,page,pageSize);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }

    /**
     * Same arguments as getResearchNews, but it forwards to getResearchNews1 and yields a
     * HonmeBean. The two differ only in the HttpApi method and the response type.
     */
    public static void getResearchNews1(String token,
                                  Integer page,
                                  Integer pageSize, DisposableObserver<HonmeBean> subscriber){
        Observable<HonmeBean> observable= HttpMethods.getInstance().getHttpApi().getResearchNews1(token,page,pageSize);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }
    /**
     * Unlike the other news calls, this one sends no token. id and the YueDuBean body go to
     * getResearchNew, and the reply is also typed YueDuBean.
     */
    public static void getResearchNews1s(int id, YueDuBean yueDuBean,DisposableObserver<YueDuBean> subscriber){
        Observable<YueDuBean> observable= HttpMethods.getInstance().getHttpApi().getResearchNew(id, yueDuBean);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }


    /**
     * 首页消息通告
     * @param subscriber
     */
    public static void getMessageNotice(String token,
                                       Integer page,
                                       Integer pageSize,DisposableObserver<InformBean> subscriber){
        // Paged like getBanners, with token, page and pageSize, and delivered as an InformBean.
        Observable<InformBean> observable= HttpMethods.getInstance().getHttpApi().getMessageNotice(token,page,pageSize);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }

    //Token,省市,省教育厅,市卫健委
    /**
     * 省级申报单列表
     * @param subscriber
     */
    public static void getProvinceSchools(String token,
                                       Integer page,
                                       Integer pageSize,DisposableObserver<ProvincesAndCitesBean> subscriber){
        // Forwards the token and paging for the province list. The result arrives as a
        // ProvincesAndCitesBean.
        Observable<ProvincesAndCitesBean> observable= HttpMethods.getInstance().getHttpApi().getProvinceSchools(token,page,pageSize);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }

    /**
     * 获取个人资料
     * @param subscriber
     */
    public static void getPersonalInfomations(String token,DisposableObserver<UserInfoBean> subscriber){
        // Needs only the token. It returns UserInfoBean, the same type updateUserInfo sends and
        // receives, so one type round-trips between the two calls.
        Observable<UserInfoBean> observable= HttpMethods.getInstance().getHttpApi().getPersonalInfomations(token);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }

    /**
     * 意见反馈
     */
    public static void getOpinionSubmit(String token, OpinionBean opinionBean,DisposableObserver<OpinionSubmitBean> subscriber){
        // The feedback body is forwarded through the HttpApi method changeMobilesa. Look at that
        // method when tracing this request.
        Observable<OpinionSubmitBean> observable= HttpMethods.getInstance().getHttpApi().changeMobilesa(token,opinionBean);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }

    /**
     * 学历或职称
     * @param subscriber
     */
    public static void getEducationsOrJobs(String token, Integer category,
                                           Integer page,
                                           Integer pageSize,DisposableObserver<JobAndEducationListBean> subscriber){
        // category chooses which dictionary list to fetch. In URLConstant, education is "26" and
        // job title is "27", but the caller supplies the number as an Integer.
        Observable<JobAndEducationListBean> observable= HttpMethods.getInstance().getHttpApi().getEducationsOrJobs(token,category, page, pageSize);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    /**
     * 修改个人信息
     * @param id
     * @param subscriber
     */
    public static void updateUserInfo(String token,Integer id,
                                      UserInfoBean body,DisposableObserver<UserInfoBean> subscriber){
        // id is passed separately from the UserInfoBean body, and both go to updateUserInfo
        // together with the token.
        Observable<UserInfoBean> observable= HttpMethods.getInstance().getHttpApi().updateUserInfo(token,id,body);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    /**
     * 刷新token
     */
    public static void refreshToken(String token,DisposableObserver<ResponseUserInfoBean> subscriber){
        // Sends the current token and delivers a ResponseUserInfoBean, the same type login
        // delivers. The caller can handle the reply with the same code it uses after login.
        Observable<ResponseUserInfoBean> observable= HttpMethods.getInstance().getHttpApi().refreshToken(token);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    /**
     *  头像
     * @param subscriber
     */
    public static void uploadHeaderImage(String token, MultipartBody.Part file,DisposableObserver<UploadHeaderImageBean> subscriber){
        // The image arrives already built as a MultipartBody.Part. This method does no encoding
        // and passes the part, with the token, to uploadHeaderImgae.
        Observable<UploadHeaderImageBean> observable= HttpMethods.getInstance().getHttpApi().uploadHeaderImgae(token,file);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }



    //手机号
    public static void changeMobile(String token,
                                    PostChangeMobileBody body,DisposableObserver<ResponseUserInfoBean> subscriber){
        // The body with the new number is sent along with the token. As with login, the reply is a
        // ResponseUserInfoBean.
        Observable<ResponseUserInfoBean> observable= HttpMethods.getInstance().getHttpApi().changeMobile(token,body);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }


//地区字典

    public static void getarea( int category,int pages,int pagesize,DisposableObserver<AreaBean> subscriber){
        // Sends no token. category, pages and pagesize are primitive ints, so none of them can be
        // null here, unlike the Integer paging of the home-page calls.
        Observable<AreaBean> observable= HttpMethods.getInstance().getHttpApi().getarea(category,pages,pagesize);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }


    //批量同步
    public static void getSuccessfulSynchronization( String token,
                                                    List<DetailsBean.ListBean> dataBean,DisposableObserver<SuccessfulSynchronizationBean> subscriber){
        // Sends a whole list of DetailsBean.ListBean records in one request through
        // batchSynchronize. The list is forwarded as it is, with no check for emptiness.
        Observable<SuccessfulSynchronizationBean> observable= HttpMethods.getInstance().getHttpApi().batchSynchronize(token,dataBean);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    /**
     * Same inputs and output as getSuccessfulSynchronization, but it forwards to
     * batchSynchronizes. Only the HttpApi method differs.
     */
    public static void getBatchCoverageResults( String token,
                                                     List<DetailsBean.ListBean> dataBean,DisposableObserver<SuccessfulSynchronizationBean> subscriber){
        Observable<SuccessfulSynchronizationBean> observable= HttpMethods.getInstance().getHttpApi().batchSynchronizes(token,dataBean);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }


    /**
     * 查询成果各种状态总数
     * @param subscriber
     */
    public static void getResultCounts(String token,
                                       DisposableObserver<ResResultCountsBean> subscriber){
        // Needs only the token. The per-state counts come back in one ResResultCountsBean.
        Observable<ResResultCountsBean> observable= HttpMethods.getInstance().getHttpApi().getResultCounts(token);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    /**
     * 提交成果
     * @param body
     * @param subscriber
     */
    public static void postResults(String token,
                                   PostResultBean body,DisposableObserver<ResponseResult> subscriber){
        // Posts a single PostResultBean. postResultssss and postResultss below take a list of them
        // instead.
        Observable<ResponseResult> observable= HttpMethods.getInstance().getHttpApi().postResults(token,body);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    /**
     * Sends a list of results through postResultsa. The observer is typed for ResponseResult, just
     * as in the single-result post.
     */
    public static void postResultssss( String token,List<PostResultBean>  body, DisposableObserver<ResponseResult> subscriber){

        Observable<ResponseResult> observable= HttpMethods.getInstance().getHttpApi().postResultsa(token,body);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    /**
     * Same signature as postResultssss but routed through postResultss. Which list request goes
     * out depends only on which of the two the caller uses.
     */
    public static void postResultss( String token,List<PostResultBean>  body, DisposableObserver<ResponseResult> subscriber){

        Observable<ResponseResult> observable= HttpMethods.getInstance().getHttpApi().postResultss(token,body);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    /**
     * 根据不同类型查询成果
     * @param subscriber
     */
    public static void queryResultByType(String token,
                                         String type,
                                         int page,
                                         int pagesize,String isDrafe,String isDelete,
                                         DisposableObserver<ResResultTypeBean> subscriber){
        // Forwards six values in order: token, type, page, pagesize, isDrafe and isDelete. The two
        // flags are strings, so the caller chooses their exact text.
        Observable<ResResultTypeBean> observable= HttpMethods.getInstance().getHttpApi().queryResultByType(token,type,page,pagesize,isDrafe,isDelete);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    /**
     * 移动到或者从回收站恢复成果--修改成果状态
     * @param subscriber
     */
    public static void removeToOrResetFromRecycle(String token,
                                                  String id,
                                                  PostResultBean postResultBean,
                                                  DisposableObserver<ResResultTypeBean> subscriber){
        // id is a String here, and the PostResultBean carries the change to apply.
        // destroyResetFromRecycle takes the same arguments, so only the method called decides
        // which request is sent.
        Observable<ResResultTypeBean> observable= HttpMethods.getInstance().getHttpApi().removeToOrResetFromRecycle(token,id,postResultBean);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    /**
     * 在回收站中删除成果
     * @param id
     * @param subscriber
     */
    public static void destroyResetFromRecycle(String token,
                                               String id,
                                               PostResultBean postResultBean,
                                               DisposableObserver<ResResultTypeBean> subscriber){
        // Same arguments and response type as removeToOrResetFromRecycle; only the HttpApi method
        // differs.
        Observable<ResResultTypeBean> observable= HttpMethods.getInstance().getHttpApi().destroyResetFromRecycle(token,id,postResultBean);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    /**
     * 清空回收站成果
     * @param subscriber
     */
    public static void clearResetFromRecycle(String token,
                                             List<String> strings,
                                             DisposableObserver<String> subscriber){
        // Takes a list of strings and expects a plain String reply rather than a bean.
        Observable<String> observable= HttpMethods.getInstance().getHttpApi().clearResetFromRecycle(token,strings);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }


    /**
     * 上传多图
     * @param subscriber
     */
    public static void uploadPictures(String token,
                                      List<MultipartBody.Part> file,DisposableObserver<List<UploadHeaderImageBean>> subscriber){
        // Uploads several parts in one call through uploadMultiImgae. The observer gets a list of
        // UploadHeaderImageBean, the same element type the single avatar upload returns.
        Observable<List<UploadHeaderImageBean>> observable= HttpMethods.getInstance().getHttpApi().uploadMultiImgae(token,file);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }

    /**
     * 字典查询
     * @param subscriber
     */
    public static void authDictionary(String dictionaryId,
                                          DisposableObserver<ResDictionaryBean> subscriber){
        // Page 1 and page size 500 are fixed here, so a caller cannot page past the first 500
        // entries. dictionaryId is a string, matching the string codes in URLConstant such as "14"
        // for paper types.
        Observable<ResDictionaryBean> observable= HttpMethods.getInstance().getHttpApi().authDictionary(dictionaryId,1,500);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }

    //查询成果的草稿箱
    public static void queryResultByType1(String token,
                                         String type,
                                         int page,
                                         int pagesize,String isDrafe,String isDelete,
                                         DisposableObserver<DetailsBean> subscriber){
        // Takes the same arguments as queryResultByType, but forwards to queryResultByType1 and
        // yields a DetailsBean. DetailsBean's nested ListBean is the item type the batch calls
        // above send.
        Observable<DetailsBean> observable= HttpMethods.getInstance().getHttpApi().queryResultByType1(token,type,page,pagesize,isDrafe,isDelete);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    //查询成果的草稿箱
    public static void getInquireResult(String token,String type,int Page,int PageSize,DisposableObserver<DetailsBean> subscriber){
        // Sends only type and paging through getInquire, with no draft or delete flags. The result
        // is a DetailsBean, as in queryResultByType1.
        Observable<DetailsBean> observable= HttpMethods.getInstance().getHttpApi().getInquire(token,type,Page,PageSize);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }


    /**
     * Searches by name with int type, isDrafs and isDelete flags plus paging, all forwarded in
     * that order to setomsearchfor. The flags are ints here, whereas queryResultByType takes them
     * as strings.
     */
    public static void getsousuot(String token,String name,int type,int isDrafs,int isDelete,int pages,int pagesize,DisposableObserver<ResResultTypeBean> subscriber){
        Observable<ResResultTypeBean> observable= HttpMethods.getInstance().getHttpApi().setomsearchfor(token,name,type,isDrafs,isDelete,pages,pagesize);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);

    }

    /**
     * Leaves out getsousuot's type and draft filters and sends only name, isDelete and paging to
     * setomsearchfors. The result type stays ResResultTypeBean.
     */
    public static void getsousuots(String token,String name,int isDelete,int pages,int pagesize,  DisposableObserver<ResResultTypeBean> subscriber ){
        Observable<ResResultTypeBean> observables= HttpMethods.getInstance().getHttpApi().setomsearchfors(token, name, isDelete, pages, pagesize);
        HttpMethods.getInstance().toSubscribe(observables,subscriber);

    }


    //成果产物资料
    public static void materialsproductionmaterials(String token, int pages, int pagesize,DisposableObserver<ResultPickBean1> subscriber){
        // Forwards the token and paging and delivers a ResultPickBean1.
        Observable<ResultPickBean1> observable= HttpMethods.getInstance().getHttpApi().MaterialsProductionMaterialsList(token,pages,pagesize);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }


    //PDF生成接口
    public static void generatePDFfile(String token, PdfBean results, DisposableObserver<MaterialListBean.ListBean> subscriber){
        // The PdfBean is the request body. The observer gets a single MaterialListBean.ListBean,
        // the nested type of the MaterialListBean that getpdflist delivers.
        Observable<MaterialListBean.ListBean> observable= HttpMethods.getInstance().getHttpApi(). httpgeneratePDFfile(token,results);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }


    //PDF列表
    public static void getpdflist( String token,String pages,String pagesize,DisposableObserver<MaterialListBean> subscriber){
        // pages and pagesize are strings here, unlike the int paging used elsewhere, so the caller
        // must turn numbers into text first.
        Observable<MaterialListBean> observable= HttpMethods.getInstance().getHttpApi().pdflist(token,pages,pagesize);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    //查询素材接口
    public static void getdeletes(String token, int pages, DisposableObserver<Object> subscriber){
        // Forwards the token and one int, named pages, to material. The observer is typed Object,
        // so the caller has to inspect the response itself.
        Observable<Object> observable= HttpMethods.getInstance().getHttpApi().material(token,pages);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    //素材重命名接口
    public static void getdeletesRewrite(String token, int pages,String  nAME, DisposableObserver<RenameBean> subscriber){
        // Wraps the plain name string in a new HttpBean before calling rewrite. getdeletesRewrites
        // makes the same call with an HttpBean the caller built.
        Observable<RenameBean> observable= HttpMethods.getInstance().getHttpApi().rewrite(token,pages,new HttpBean(nAME));
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }



    //素材重命名接口
    public static void getdeletesRewrites(String token, int pages,HttpBean nAME, DisposableObserver<RenameBean> subscriber){
        // Use this form when the HttpBean already exists. The int argument plays the same role as
        // in getdeletesRewrite.
        Observable<RenameBean> observable= HttpMethods.getInstance(). getHttpApi().rewrite(token,pages,nAME);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }


    //增加素材
    public static void getmaterialinsert(String token,int pages, InsertBean picturesBeans, DisposableObserver<MaterialListBean.ListBean.MaterialResultsBean> subscriber){
        // The InsertBean body goes to insert together with the int argument, and the reply is a
        // single MaterialResultsBean.
        Observable<MaterialListBean.ListBean.MaterialResultsBean> observable= HttpMethods.getInstance().getHttpApi().insert(token,pages,picturesBeans);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }



    //删除素材
    public static void getmateriadelete(String token,int id, DisposableObserver<String> subscriber){
        // Only the token and id are sent, and the reply is a plain String.
        Observable<String> observable= HttpMethods.getInstance().getHttpApi().delete(token,id);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }


    //PDF修改资料接口
    public static void getpdfModifyfileinformation(String token, int id, PdfModifyBean pdfModifyBean, DisposableObserver<MaterialListBean.ListBean> subscriber){
        // Sends id and the PdfModifyBean to getmodify. The reply has the same
        // MaterialListBean.ListBean type as PDF generation.
        Observable<MaterialListBean.ListBean> observable= HttpMethods.getInstance().getHttpApi().getmodify(token,id,pdfModifyBean);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }



//商城PDF生成接口
    public static void getmalldata(String token, int id, UploadImageBean uploadImageBean,DisposableObserver<MaterialListBean.ListBean> subscriber){
        // Also yields a MaterialListBean.ListBean, but its body is an UploadImageBean and it
        // forwards to getMall.
        Observable<MaterialListBean.ListBean> observable= HttpMethods.getInstance().getHttpApi(). getMall(token,id,uploadImageBean);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }


    //科研平台
    public static void getresearch_business( String token,int pages,int pagesize,DisposableObserver<BusinessBean> subscriber){
        // Paged with int pages and pagesize, and the list arrives as a BusinessBean.
        Observable<BusinessBean> observable= HttpMethods.getInstance().getHttpApi().research_business(token,pages,pagesize);
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }



}
