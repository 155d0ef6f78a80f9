/*
 * Static helpers that read and write LocalRecordModel rows through the greenDAO session held by
 * the App singleton. Each update or delete first reloads the row by primary key with unique(),
 * changes only the fields it names, and then writes the row back. When the id is not positive or
 * no row matches, these methods return quietly, or return null. Listing filters rows by a bind id
 * and a taiben id, and after an upload a row takes the server id and address.
 */
package com.obrinia.aitici.dao;

import android.text.TextUtils;

import com.obrinia.aitici.app.App;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.base.utils.LL;
import com.obrinia.dao.LocalRecordModelDao;
import com.obrinia.dao.entity.LocalRecordModel;

import java.util.List;

public class LocalRecordModelDB {

    /**
     * 插入
     */
    public static long insert(LocalRecordModel record) {
        // The returned id is the same kind of key that updateName, deleteById and updateStatus
        // look rows up by.
        long id = App.getInstance().getDaoSession().getLocalRecordModelDao().insert(record);
        LL.V("插入数据库 id=" + id);
        return id;
    }

    /**
     * 插入多条数据
     *
     * @param recordModelList
     */
    public static void insertBatch(List<LocalRecordModel> recordModelList) {
        // insertInTx writes the whole list in one transaction, so a failure part way leaves none
        // of it stored.
        App.getInstance().getDaoSession().getLocalRecordModelDao().insertInTx(recordModelList);
    }

    /**
     * 查询录音文件列表
     *
     * @param bindId
     * @param taibenId
     * @return
     */
    public static List<LocalRecordModel> queryList(long bindId, long taibenId) {
        // The two where clauses are joined with AND, so only rows matching both bindId and
        // taibenId come back; no order is set.
        return App.getInstance().getDaoSession().getLocalRecordModelDao()
                .queryBuilder()
                .where(LocalRecordModelDao.Properties.BindId.eq(bindId))
                .where(LocalRecordModelDao.Properties.TaibenId.eq(taibenId))
                .list();
    }

    /**
     * 保存 重命名
     */
    public static LocalRecordModel updateName(long localId, String name) {

        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // This check runs after the name check, so an empty name returns null even for a valid id,
        // and non-positive ids are never queried.
        if (localId <= 0) {
            return null;
        }

        LocalRecordModel localVideoModel = App.getInstance().getDaoSession().getLocalRecordModelDao()
                .queryBuilder()
                .where(LocalRecordModelDao.Properties.Id.eq(localId))
                .unique();

        if (localVideoModel == null) {
            return null;
        }

        localVideoModel.setName(name);
        App.getInstance().getDaoSession().getLocalRecordModelDao().update(localVideoModel);

        return localVideoModel;
    }

    /**
     * 删除记录
     *
     * @param localId
     */
    public static void deleteById(Long localId) {

        // An id of zero or below does nothing and runs no query.
        if (localId > 0) {

            LocalRecordModel localRecordModel = App.getInstance().getDaoSession().getLocalRecordModelDao()
                    .queryBuilder()
                    .where(LocalRecordModelDao.Properties.Id.eq(localId))
                    .unique();

            if (localRecordModel == null) {
                return;
            }

            App.getInstance().getDaoSession().getLocalRecordModelDao().delete(localRecordModel);
        }
    }

    /**
     * 上传成功后，更新数据库对应的本地库
     * 主要更新 status(成功) 以及 服务器Id和服务器播放地址
     *
     * @param localRecord
     * @param mediaModel
     */
    public static void updateAfterUpload(LocalRecordModel localRecord, MediaModel mediaModel) {

        if (localRecord == null) {
            return;
        }

        // Only the caller's id is used; the stored row is reloaded, so fields other than status,
        // server id and address keep their saved values.
        if (localRecord.getId() <= 0) {
            return;
        }

        LocalRecordModel localRecordModel = App.getInstance().getDaoSession().getLocalRecordModelDao()
                .queryBuilder()
                .where(LocalRecordModelDao.Properties.Id.eq(localRecord.getId()))
                .unique();

        if (localRecordModel == null) {
            return;
        }

        // Status 1 is written here directly, while updateStatus can set the same field to any
        // value.
        localRecordModel.setStatus(1);
        localRecordModel.setSeverId(mediaModel.getId());
        localRecordModel.setHttpPath(mediaModel.getSourceUrl());
        App.getInstance().getDaoSession().getLocalRecordModelDao().update(localRecordModel);
    }

    public static void updateStatus(Long localId, int status) {
        if (localId > 0) {
            LocalRecordModel localRecordModel = App.getInstance().getDaoSession().getLocalRecordModelDao()
                    .queryBuilder()
                    .where(LocalRecordModelDao.Properties.Id.eq(localId))
                    .unique();

            if (localRecordModel == null) {
                return;
            }

            localRecordModel.setStatus(status);
            App.getInstance().getDaoSession().getLocalRecordModelDao().update(localRecordModel);
        }
    }

}
