/*
 * Builds one session over a database that owns eight DAOs, each running on its own copy of a
 * DaoConfig. The constructor clones each config from the shared map, sets up its identity scope
 * with the given type, then builds the DAO against that config and this session. It also registers
 * each DAO under its entity class, so the base session can route generic calls by the entity's
 * type. clear() empties every identity scope, and the getters hand out the same DAO instances for
 * as long as the session lives.
 */
package com.obrinia.dao;

import com.obrinia.dao.entity.ApplyMessageModel;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.LocalRecordModel;
import com.obrinia.dao.entity.LocalVideoModel;
import com.obrinia.dao.entity.MemberModel;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.dao.entity.MessageViewModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is a per-session clone, so the identity scope set up on it is not shared with
     * other sessions built from the same map.
     */
    private final DaoConfig applyMessageModelDaoConfig;
    private final DaoConfig contactModelDaoConfig;
    private final DaoConfig groupModelDaoConfig;
    private final DaoConfig localRecordModelDaoConfig;
    private final DaoConfig localVideoModelDaoConfig;
    private final DaoConfig memberModelDaoConfig;
    private final DaoConfig messageModelDaoConfig;
    private final DaoConfig messageViewModelDaoConfig;

    private final ApplyMessageModelDao applyMessageModelDao;
    private final ContactModelDao contactModelDao;
    private final GroupModelDao groupModelDao;
    private final LocalRecordModelDao localRecordModelDao;
    private final LocalVideoModelDao localVideoModelDao;
    private final MemberModelDao memberModelDao;
    private final MessageModelDao messageModelDao;
    private final MessageViewModelDao messageViewModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If the map has no entry for a DAO class, get returns null and the clone call throws
        // NullPointerException, so the map must hold all eight DAO classes. Cloning leaves the
        // shared template unchanged, and initIdentityScope attaches a cache of the requested type
        // to this copy only.
        applyMessageModelDaoConfig = daoConfigMap.get(ApplyMessageModelDao.class).clone();
        applyMessageModelDaoConfig.initIdentityScope(type);

        contactModelDaoConfig = daoConfigMap.get(ContactModelDao.class).clone();
        contactModelDaoConfig.initIdentityScope(type);

        groupModelDaoConfig = daoConfigMap.get(GroupModelDao.class).clone();
        groupModelDaoConfig.initIdentityScope(type);

        localRecordModelDaoConfig = daoConfigMap.get(LocalRecordModelDao.class).clone();
        localRecordModelDaoConfig.initIdentityScope(type);

        localVideoModelDaoConfig = daoConfigMap.get(LocalVideoModelDao.class).clone();
        localVideoModelDaoConfig.initIdentityScope(type);

        memberModelDaoConfig = daoConfigMap.get(MemberModelDao.class).clone();
        memberModelDaoConfig.initIdentityScope(type);

        messageModelDaoConfig = daoConfigMap.get(MessageModelDao.class).clone();
        messageModelDaoConfig.initIdentityScope(type);

        messageViewModelDaoConfig = daoConfigMap.get(MessageViewModelDao.class).clone();
        messageViewModelDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because each DAO takes
        // its scope from the config it is given.
        applyMessageModelDao = new ApplyMessageModelDao(applyMessageModelDaoConfig, this);
        contactModelDao = new ContactModelDao(contactModelDaoConfig, this);
        groupModelDao = new GroupModelDao(groupModelDaoConfig, this);
        localRecordModelDao = new LocalRecordModelDao(localRecordModelDaoConfig, this);
        localVideoModelDao = new LocalVideoModelDao(localVideoModelDaoConfig, this);
        memberModelDao = new MemberModelDao(memberModelDaoConfig, this);
        messageModelDao = new MessageModelDao(messageModelDaoConfig, this);
        messageViewModelDao = new MessageViewModelDao(messageViewModelDaoConfig, this);

        // Registration maps each entity class to its DAO, which lets the inherited generic insert,
        // update and delete calls find the right DAO from an entity's class.
        registerDao(ApplyMessageModel.class, applyMessageModelDao);
        registerDao(ContactModel.class, contactModelDao);
        registerDao(GroupModel.class, groupModelDao);
        registerDao(LocalRecordModel.class, localRecordModelDao);
        registerDao(LocalVideoModel.class, localVideoModelDao);
        registerDao(MemberModel.class, memberModelDao);
        registerDao(MessageModel.class, messageModelDao);
        registerDao(MessageViewModel.class, messageViewModelDao);
    }
    
    /**
     * Only the in-memory identity caches are emptied; no table rows are touched. Entities already
     * handed out stay usable, but later loads build fresh instances instead of returning the
     * cached ones.
     */
    public void clear() {
        applyMessageModelDaoConfig.clearIdentityScope();
        contactModelDaoConfig.clearIdentityScope();
        groupModelDaoConfig.clearIdentityScope();
        localRecordModelDaoConfig.clearIdentityScope();
        localVideoModelDaoConfig.clearIdentityScope();
        memberModelDaoConfig.clearIdentityScope();
        messageModelDaoConfig.clearIdentityScope();
        messageViewModelDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance made in the constructor, so repeated calls share one
     * identity scope.
     */
    public ApplyMessageModelDao getApplyMessageModelDao() {
        return applyMessageModelDao;
    }

    public ContactModelDao getContactModelDao() {
        return contactModelDao;
    }

    public GroupModelDao getGroupModelDao() {
        return groupModelDao;
    }

    public LocalRecordModelDao getLocalRecordModelDao() {
        return localRecordModelDao;
    }

    public LocalVideoModelDao getLocalVideoModelDao() {
        return localVideoModelDao;
    }

    public MemberModelDao getMemberModelDao() {
        return memberModelDao;
    }

    public MessageModelDao getMessageModelDao() {
        return messageModelDao;
    }

    public MessageViewModelDao getMessageViewModelDao() {
        return messageViewModelDao;
    }

}
