/*
 * Retrofit declarations for the app's main content endpoints: taiben items and their labels,
 * sharing, folders, recycle, media sources and source types, user settings, banners, feedback and
 * orders. Every method is a POST that takes the Authorization value as an argument and returns a
 * Flowable of TResponse. Methods marked @FormUrlEncoded send their map entries as form fields, and
 * Retrofit rejects a null map, key or value. The other methods carry no body. Several Java names
 * differ from their paths, and two paths are each declared twice with different result types.
 */
package com.obrinia.aitici.http.api;

import com.obrinia.aitici.entity.PreOrderBean;
import com.obrinia.aitici.entity.VipPriceBean;
import com.obrinia.aitici.entity.WxPaySession;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.surpport.PageBean;
import com.obrinia.aitici.weight.bean.AllergicBean;
import com.obrinia.aitici.weight.bean.BannerBean;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.aitici.weight.bean.KeyWordBean;
import com.obrinia.aitici.weight.bean.ShareUserBean;
import com.obrinia.aitici.weight.bean.ShareUserEntity;
import com.obrinia.aitici.weight.bean.SourceLabel;
import com.obrinia.http.surpport.TResponse;
import com.obrinia.im.entity.FeedBackBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The interface holds no state; HttpManager.serviceApi obtains its implementation from
 * RetrofitManger.
 */
public interface ServiceApi {
    /*******************item**********************/
    @FormUrlEncoded
    @POST("taiben/getTaiBenList")
    Flowable<TResponse<List<ItemBean>>> reqItemList(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * Returns a single ItemBean, as addItem, updateItem, updateTaibenTitle, setDefaultLabel and
     * getItemDetail also do.
     */
    @FormUrlEncoded
    @POST("taiben/copyTaiben")
    Flowable<TResponse<ItemBean>> copyTaiben(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * The Java name addItem maps to taiben/addTaiben, so searching by method name and by path
     * gives different hits.
     */
    @FormUrlEncoded
    @POST("taiben/addTaiben")
    Flowable<TResponse<ItemBean>> addItem(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * The payload is declared as Object, so callers get no typed fields from it; the other
     * Object-typed calls below behave the same way.
     */
    @FormUrlEncoded
    @POST("taiben/deleteTaiben")
    Flowable<TResponse<Object>> deleteItem(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    /**
     * Unlike most write calls here, moving returns a List of ItemBean instead of Object.
     */
    @FormUrlEncoded
    @POST("taiben/moveTaiben")
    Flowable<TResponse<List<ItemBean>>> moveItem(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * Returns a ShareUserEntity, a different type from the ShareUserBean list that
     * reqShareUserList returns.
     */
    @FormUrlEncoded
    @POST("taiben/getFromShareUserName")
    Flowable<TResponse<ShareUserEntity>> getFromShareUserName(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    @FormUrlEncoded
    @POST("taiben/updateTaiben")
    Flowable<TResponse<ItemBean>> updateItem(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    /**
     * The three user-script calls, update, delete and add, all return Object, including add.
     */
    @FormUrlEncoded
    @POST("taiben/updateUserScript")
    Flowable<TResponse<Object>> updateUserScript(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    @FormUrlEncoded
    @POST("taiben/deleteUserScript")
    Flowable<TResponse<Object>> deleteUserScript(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    @FormUrlEncoded
    @POST("taiben/addUserScript")
    Flowable<TResponse<Object>> addUserScript(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );


    @FormUrlEncoded
    @POST("taiben/updateScriptStatus")
    Flowable<TResponse<Object>> updateScriptStatus(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * The method keeps the spelling of its path, taiben/setTaiebenLabel. Unlike setDefaultLabel,
     * which returns an ItemBean, it returns Object.
     */
    @FormUrlEncoded
    @POST("taiben/setTaiebenLabel")
    Flowable<TResponse<Object>> setTaiebenLabel(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("taiben/updateTaibenTitle")
    Flowable<TResponse<ItemBean>> updateTaibenTitle(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("taiben/setDefaultLabel")
    Flowable<TResponse<ItemBean>> setDefaultLabel(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * setTopping and setBottom both return Object.
     */
    @FormUrlEncoded
    @POST("taiben/setTopping")
    Flowable<TResponse<Object>> setTopping(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("taiben/getTaibenDetail")
    Flowable<TResponse<ItemBean>> getItemDetail(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    @FormUrlEncoded
    @POST("taiben/getShareUser")
    Flowable<TResponse<List<ShareUserBean>>> reqShareUserList(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    @FormUrlEncoded
    @POST("taiben/addShareUser")
    Flowable<TResponse<Object>> addShareUser(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    /**
     * cancelShare maps to taiben/deleteShareUser and undoes what addShareUser posts.
     */
    @FormUrlEncoded
    @POST("taiben/deleteShareUser")
    Flowable<TResponse<Object>> cancelShare(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("taiben/floatTaibenList")
    Flowable<TResponse<List<ItemBean>>> floatTaibenList(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("taiben/setBottom")
    Flowable<TResponse<Object>> setBottom(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    /**
     * This posts to taiben/moveTeibenFolder, spelled as in the path; itemListInFolder reads a
     * folder's contents back as a plain list.
     */
    @FormUrlEncoded
    @POST("taiben/moveTeibenFolder")
    Flowable<TResponse<Object>> moveItemIntoFolder(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * Sends no form body, only the Authorization header. getAllKeyword, getAllSourceType,
     * reqCreationLabelList, getFeedbackPage, isShowFolder, getAllergic, queryUserVipPrice and
     * queryProhibitedWords work the same way.
     */
    @POST("app/banner/getBanner")
    Flowable<TResponse<List<BannerBean>>> reqBannerList(
            @Header("Authorization") String authorization
    );



    @FormUrlEncoded
    @POST("user/updateUserInfo")
    Flowable<TResponse<Object>> updateUserInfo(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    /**
     * saveAppSetting posts to user/setUserSuspension, and getAppSetting reads from
     * user/getUserSuspension.
     */
    @FormUrlEncoded
    @POST("user/setUserSuspension")
    Flowable<TResponse<Object>> saveAppSetting(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * The setting comes back as one String rather than a typed bean, so any parsing happens in the
     * caller.
     */
    @FormUrlEncoded
    @POST("user/getUserSuspension")
    Flowable<TResponse<String>> getAppSetting(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @POST("source/getAllKeyword")
    Flowable<TResponse<List<KeyWordBean>>> getAllKeyword(
            @Header("Authorization") String authorization
    );

    /**
     * This is the only media call that returns a PageBean; getTaibenShotList returns MediaModel
     * items as a plain List.
     */
    @FormUrlEncoded
    @POST("source/getSourceList")
    Flowable<TResponse<PageBean<MediaModel>>> reqMediaPage(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * getAllSourceType and reqCreationLabelList below post to the same path,
     * source/getAllSourceType. The same response is read as SourceLabel items here and as
     * ItemTabBean items there.
     */
    @POST("source/getAllSourceType")
    Flowable<TResponse<List<SourceLabel>>> getAllSourceType(
            @Header("Authorization") String authorization
    );

    /**
     * Because this shares its path with getAllSourceType but decodes into ItemTabBean, a field
     * change on that endpoint affects both bean types.
     */
    @POST("source/getAllSourceType")
    Flowable<TResponse<List<ItemTabBean>>> reqCreationLabelList(
            @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("taiben/getTaibenListByFolder")
    Flowable<TResponse<List<ItemBean>>> itemListInFolder(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("taiben/getTaibenShotList")
    Flowable<TResponse<List<MediaModel>>> getTaibenShotList(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    /**
     * updateShotName returns Object, while saveTaibenShotUrl returns the saved MediaModel.
     */
    @FormUrlEncoded
    @POST("taiben/updateShotName")
    Flowable<TResponse<Object>> updateShotName(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("taiben/saveTaibenShotUrl")
    Flowable<TResponse<MediaModel>> saveTaibenShotUrl(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * Sends no parameters and returns a plain List of FeedBackBean, with no PageBean wrapper.
     */
    @POST("app/system/getFeedbackPage")
    Flowable<TResponse<List<FeedBackBean>>> getFeedbackPage(
            @Header("Authorization") String authorization
    );
    /**
     * isShowFolder reads user/isShow and returns a bare Integer, not a Boolean.
     */
    @POST("user/isShow")
    Flowable<TResponse<Integer>> isShowFolder(
            @Header("Authorization") String authorization
    );

    /**
     * addFeedback returns a String, whereas most other add calls here return Object or a bean.
     */
    @FormUrlEncoded
    @POST("app/system/addFeedback")
    Flowable<TResponse<String>> addFeedback(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    /**
     * confirmOrder returns a PreOrderBean. The payment calls below post to a separate path,
     * app/order/payOrder.
     */
    @FormUrlEncoded
    @POST("app/order/confirmOrder")
    Flowable<TResponse<PreOrderBean>> confirmOrder(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    /**
     * The PageBean items are typed as Object, so order records reach callers without a bean type.
     */
    @FormUrlEncoded
    @POST("app/order/getOrderRecordList")
    Flowable<TResponse<PageBean<Object>>> getOrderRecordList(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    /**
     * getAllergic maps to taiben/getAllAllergic and sends only the header.
     */
    @POST("taiben/getAllAllergic")
    Flowable<TResponse<List<AllergicBean>>> getAllergic(
            @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("source/deleteSource")
    Flowable<TResponse<Object>> deleteSource(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("source/getSourceTypes")
    Flowable<TResponse<List<SourceLabel>>> getSourceTypes(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * payWxOrder and payAliOrder post to the same path. The response is read as a WxPaySession
     * here and as a String there, so choosing the method chooses how the payload is decoded.
     */
    @FormUrlEncoded
    @POST("app/order/payOrder")
    Flowable<TResponse<WxPaySession>> payWxOrder(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * Uses the same path as payWxOrder, decoded as a plain String.
     */
    @FormUrlEncoded
    @POST("app/order/payOrder")
    Flowable<TResponse<String>> payAliOrder(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("app/system/queryText")
    Flowable<TResponse<String>> queryText(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @POST("app/system/queryUserVipPrice")
    Flowable<TResponse<VipPriceBean>> queryUserVipPrice(
            @Header("Authorization") String authorization
    );

    @POST("app/system/queryProhibitedWords")
    Flowable<TResponse<List<String>>> queryProhibitedWords(
            @Header("Authorization") String authorization
    );

    /**
     * addSource returns Object, while addSourceLabel returns the new ItemTabBean.
     */
    @FormUrlEncoded
    @POST("source/addSource")
    Flowable<TResponse<Object>> addSource(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    /**
     * Updating a source type returns the renamed type as an ItemTabBean, as adding one through
     * addSourceLabel does.
     */
    @FormUrlEncoded
    @POST("source/updateSourceType")
    Flowable<TResponse<ItemTabBean>> updateSourceType(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    /**
     * deleteSourceLabel maps to source/deleteSourceType; these Java names say Label where the
     * paths say Type.
     */
    @FormUrlEncoded
    @POST("source/deleteSourceType")
    Flowable<TResponse<Object>> deleteSourceLabel(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("source/addSourceType")
    Flowable<TResponse<ItemTabBean>> addSourceLabel(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );
    /**
     * updateSource changes a source itself; source types are changed through updateSourceType.
     */
    @FormUrlEncoded
    @POST("source/updateSource")
    Flowable<TResponse<Object>> updateSource(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );


    /*******************CreationLabel**********************/
    @FormUrlEncoded
    @POST("taiben/getAllTaibenLabel")
    Flowable<TResponse<List<ItemTabBean>>> getAllTaibenLabel(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * Taiben label calls return ItemTabBean on add and update and Object on delete, the same shape
     * as the source-type calls.
     */
    @FormUrlEncoded
    @POST("taiben/addTaibenLabel")
    Flowable<TResponse<ItemTabBean>> addTaibenLabel(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("taiben/updateTaibenLabel")
    Flowable<TResponse<ItemTabBean>> updateTaibenLabel(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("taiben/deleteTaibenLabel")
    Flowable<TResponse<Object>> deleteTaibenLabel(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("taiben/recoveryRecycle")
    Flowable<TResponse<Object>> recoveryRecycle(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

    /**
     * doDelete maps to taiben/clearRecycle, and recoveryRecycle above posts to
     * taiben/recoveryRecycle; both return Object.
     */
    @FormUrlEncoded
    @POST("taiben/clearRecycle")
    Flowable<TResponse<Object>> doDelete(
            @FieldMap Map<String, Object> params, @Header("Authorization") String authorization
    );

}
