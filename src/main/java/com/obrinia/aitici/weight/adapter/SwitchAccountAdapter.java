/*
 * Lists locally stored accounts and lets the user switch to one or delete one. The account
 * matching loginEntity is marked as selected and has no delete icon. Tapping another row logs out
 * and restarts at the login screen, and tapping a delete icon asks for confirmation first.
 * setLoginEntity has to be called before the rows bind, because convert reads it.
 */
package com.obrinia.aitici.weight.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.LoginActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.LocalAccountHawk;
import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.base.app.ActivityManager;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;

import java.util.List;

public class SwitchAccountAdapter extends BaseAdapter<LoginEntity> {
    public SwitchAccountAdapter(List<LoginEntity> data) {
        super(R.layout.item_account, data);
        setOnItemClickListener((adapter, view, position) -> {
            LoginEntity value = getData().get(position);
            // Any other account, or any account when no current login is set, clears the session.
            // The login screen then starts prefilled with that account.
            if (loginEntity == null || !value.getAccount().equals(loginEntity.getAccount())) {
                SuspendManager.logout();
                LoginSp.forLogout();
                // getContext must be an Activity here, or the cast fails.
                LoginActivity.actionStartForRestart((Activity) getContext(), value.getAccount());
                ActivityManager.instance().finishAllActivity();
            }
        });
        // Without registering this id, the child click listener below is never called for the
        // delete icon.
        addChildClickViewIds(R.id.ivDelete);
        setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivDelete) {
                TextTipDialog textTipDialog = new TextTipDialog(getContext(), getContext().getString(R.string.tip_delete_account), "");
                textTipDialog.subscribe(o -> {
                    // Only a dialog result of 1 deletes; any other value leaves the list
                    // unchanged.
                    if (o == 1) {
                        // The stored account is removed before the row, using the position
                        // captured when the icon was tapped.
                        LocalAccountHawk.removeAccount(getData().get(position).getAccount(), position);
                        getData().remove(position);
                        notifyItemRemoved(position);
                    }
                });
                textTipDialog.show();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LoginEntity entity) {
        Glide.with(getContext())
                .load(R.mipmap.default_ic_avatar)
                .into((ImageView) baseViewHolder.getView(R.id.ivAvatar));
        baseViewHolder.setText(R.id.tvTitle, entity.getNickName());
        baseViewHolder.setText(R.id.tvTel, entity.getAccount());
        boolean select = loginEntity != null && entity.getAccount().equals(loginEntity.getAccount());
        baseViewHolder.setGone(R.id.ivSelected, !select);
        // The selected account hides its delete icon, so the signed-in account cannot be deleted
        // from this list.
        baseViewHolder.setGone(R.id.ivDelete, select);
    }

    LoginEntity loginEntity;

    public void setLoginEntity(LoginEntity loginEntity) {
        this.loginEntity = loginEntity;
    }
}
