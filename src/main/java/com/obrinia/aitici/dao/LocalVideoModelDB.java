/*
 * Static helpers for LocalVideoModel rows, built on the same greenDAO session from App. Rows can
 * be inserted one at a time or as a batch, listed newest first by CreateTime, counted or listed
 * from a start time onward, renamed, or deleted. Rename and delete reload the row by id and do
 * nothing when the id is not positive or no row matches.
 */
package com.obrinia.aitici.dao;

import android.text.TextUtils;

import com.obrinia.aitici.app.App;
import com.obrinia.base.utils.LL;
import com.obrinia.dao.LocalVideoModelDao;
import com.obrinia.dao.entity.LocalVideoModel;

import java.util.List;

public class LocalVideoModelDB {

    /**
     * 插入
     */
    public static long insert(LocalVideoModel videoModel) {
        long id = App.getInstance().getDaoSession().getLocalVideoModelDao().insert(videoModel);
        LL.V("插入数据库 id=" + id);
        return id;
    }

    /**
     * 插入多条数据
     *
     * @param videoModelList
     */
    public static void insertBatch(List<LocalVideoModel> videoModelList) {
        // The batch is stored in one transaction, and only then are the count and each path
        // logged.
        App.getInstance().getDaoSession().getLocalVideoModelDao().insertInTx(videoModelList);
        LL.V("insertBatch -------------------- " + videoModelList.size());
        for (int i = 0; i < videoModelList.size(); i++) {
            LL.I("insertBatch： " + videoModelList.get(i).getPath());
        }
    }

    /**
     * 查询录像文件列表
     *
     * @return
     */
    public static List<LocalVideoModel> queryList() {
        // Sorted by CreateTime descending, so the newest entry comes first.
        return App.getInstance().getDaoSession().getLocalVideoModelDao()
                .queryBuilder()
                .orderDesc(LocalVideoModelDao.Properties.CreateTime)
                .list();
    }

    /**
     * 删除记录
     *
     * @param localId
     */
    public static void deleteById(Long localId) {

        if (localId > 0) {

            LocalVideoModel localVideoModel = App.getInstance().getDaoSession().getLocalVideoModelDao()
                    .queryBuilder()
                    .where(LocalVideoModelDao.Properties.Id.eq(localId))
                    .unique();

            if (localVideoModel == null) {
                return;
            }

            App.getInstance().getDaoSession().getLocalVideoModelDao().delete(localVideoModel);
        }
    }

    /**
     * 保存 重命名
     */
    public static LocalVideoModel updateName(long localId, String name) {

        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // As with the name check above, an empty name returns null before the id is ever checked.
        if (localId <= 0) {
            return null;
        }

        LocalVideoModel localVideoModel = App.getInstance().getDaoSession().getLocalVideoModelDao()
                .queryBuilder()
                .where(LocalVideoModelDao.Properties.Id.eq(localId))
                .unique();

        if (localVideoModel == null) {
            return null;
        }

        localVideoModel.setName(name);
        App.getInstance().getDaoSession().getLocalVideoModelDao().update(localVideoModel);

        return localVideoModel;
    }

    /**
     * 获取某时间之后的录像条数
     *
     * @param time ms
     * @return
     */
    public static long getCount(long time) {
        // The argument is divided by 1000 before the inclusive ge comparison, so 5500 compares as
        // 5; the ordering does not affect the count.
        return App.getInstance().getDaoSession().getLocalVideoModelDao()
                .queryBuilder()
                .where(LocalVideoModelDao.Properties.CreateTime.ge(time / 1000))
                .orderDesc(LocalVideoModelDao.Properties.CreateTime)
                .count();
    }

    /**
     * 查询一个时间之后的录像
     * @param time s
     * @return
     */
    public static List<LocalVideoModel> queryListLaterTime(long time) {
        // Unlike getCount, this compares the time with CreateTime as given, without dividing, so
        // the value must already be in CreateTime's unit.
        return App.getInstance().getDaoSession().getLocalVideoModelDao()
                .queryBuilder()
                .where(LocalVideoModelDao.Properties.CreateTime.ge(time))
                .orderDesc(LocalVideoModelDao.Properties.CreateTime)
                .list();
    }
}
