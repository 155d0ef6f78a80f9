/*
 * Chooses the voice-message layout by item type and owns one AudioPlayHelper, plus the state of
 * the item now playing: its list position and the ImageView whose background animation shows
 * playback. The listener's two callbacks clear that state, stopping the animation first, and
 * onDestroy stops the player.
 */
package com.obrinia.im.agency;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.im.R;
import com.obrinia.im.audio.play.AudioPlayHelper;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.entity.FeedBackBean;

import java.util.List;

public class AudioMessageAgency extends IMAgency {
    String loginUserImg = LoginSp.getUserImg();
    ImageView currentAnimationImageView;
    /**
     * -1 means nothing is playing; both listener callbacks put it back to -1 together with
     * clearing currentAnimationImageView, so the two always change as a pair.
     */
    int currentPlayPosition = -1;

    AudioPlayHelper mAudioPlayHelper;
    AudioPlayHelper.AudioPlayListener audioPlayListener = new AudioPlayHelper.AudioPlayListener() {
        @Override
        public void onCompletion() {
            // The animation is stopped before the reference is dropped because stopAnimation also
            // rewinds it to frame 0; otherwise the icon would stay on whatever frame it had
            // reached.
            if (currentAnimationImageView != null) {
                stopAnimation(currentAnimationImageView);
            }
            currentPlayPosition = -1;
            currentAnimationImageView = null;
        }

        @Override
        public void onError() {
            if (currentAnimationImageView != null) {
                stopAnimation(currentAnimationImageView);
            }
            currentPlayPosition = -1;
            currentAnimationImageView = null;
        }
    };

    public AudioMessageAgency() {
        mAudioPlayHelper = new AudioPlayHelper();
    }

    @Override
    public int getLayoutId(int itemType) {
        // Type 5 is the user's own voice message; every other type gets the incoming layout.
        return itemType == 5 ? R.layout.chat_item_voice_me : R.layout.chat_item_voice_to;
    }

    @Override
    public void convert(BaseViewHolder helper, boolean showTime) {

    }

    @Override
    public Integer[] getChildClickIds() {
        return null;
    }

    @Override
    public int getClickId() {
        return R.id.llContent;
    }

    @Override
    public void onDestroy() {
        // Stops playback when the agency is torn down so audio does not keep playing after the
        // chat screen is gone.
        mAudioPlayHelper.stopPlay();
    }

    @Override
    public void onChildClick(FeedBackBean bean, int clickId, View view, List<FeedBackBean> data) {

    }

    /**
     * The view's background must be an AnimationDrawable: any other drawable makes the cast throw
     * ClassCastException, and a null background makes stop() throw NullPointerException.
     */
    private void stopAnimation(View v) {
        AnimationDrawable animation = (AnimationDrawable) v.getBackground();
        animation.stop();
        animation.selectDrawable(0);
    }
}
