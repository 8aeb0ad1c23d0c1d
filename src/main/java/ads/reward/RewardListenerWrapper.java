/*
 * Chains screen callbacks in two modes picked by kind. With kind 0, a wrapper holds a TaskGuard
 * and the next RewardListenerWrapper, and relays each callback down the chain only while the guard
 * is not cancelled. Other kinds hold a DelegatingActivityListener and a GdtAdListener and turn
 * each callback into a listener call. A guard wrapper can therefore sit in front of a listener
 * wrapper, so that cancelling the guard stops later callbacks from reaching the listener.
 */
package ads.reward;

import ad.mediation.listener.DelegatingActivityListener;

import ad.mediation.task.GdtAdListener;

import ads.init.GroMoreInitializer;

import app.collect.AdSupportUtils;

import app.util.ConnectionHelper;

public final class RewardListenerWrapper extends ScreenHandlers.ScreenCallback {
    /**
     * For kind 0 this must be a TaskGuard, and otherwise a DelegatingActivityListener. A wrong
     * type fails with ClassCastException on the first callback.
     */
    public final Object target;

    /**
     * For kind 0 this is the next RewardListenerWrapper in the chain. Otherwise it is the
     * GdtAdListener, which is read only when an error is delivered.
     */
    public final Object next;
    // 0: forwards each callback to the next wrapper unless the guard is cancelled; otherwise notifies the listener
    public final int kind;
    public RewardListenerWrapper(int kind, Object target, Object next) {
        super(14);
        this.kind = kind;
        this.target = target;
        this.next = next;
    }
    @Override
    public void onErrorReport(int code, String message) {
        switch (kind) {
            case 0:
                TaskGuard wrapper = (TaskGuard) target;
                if(!wrapper.isCancelled()) {
                    RewardListenerWrapper next1 = (RewardListenerWrapper) next;
                    next1.onErrorReport(code, message) ;
                    // Only the error and index-change relays mark the guard done, and only after
                    // the next wrapper has run. The other relays leave the guard untouched.
                    wrapper.markDone();
                }
                break;
            default:
                DelegatingActivityListener listener = (DelegatingActivityListener) target;
                GdtAdListener g = (GdtAdListener) next;
                    AdSupportUtils.deliverResult(g, listener, code, message);
                break;
        }

    }

    @Override
    public void onTypeEleven() {

        switch (kind) {
            case 0:
                TaskGuard wrapper = (TaskGuard) target;
                if(!wrapper.isCancelled()) {
                    RewardListenerWrapper next1 = (RewardListenerWrapper) next;
                    next1.onTypeEleven() ;

                }
                break;
            default:
                DelegatingActivityListener fsd = (DelegatingActivityListener) target;
                // Here the listener gets onPause for onTypeEleven. The sibling callbacks map
                // onTypeElevenAlt to onShow, onTypeElevenBack to onClick and onIndexChanged to
                // onClose.
                if(fsd !=null) {
                    fsd.onPause();
                }
                break;
        }
    }

    @Override
    public void onCleared() {

        switch (kind) {
            case 0:
                TaskGuard wrapper = (TaskGuard) target;
                if(!wrapper.isCancelled()) {
                    RewardListenerWrapper next1 = (RewardListenerWrapper) next;
                    next1.onCleared() ;

                }
                break;
            default:
                DelegatingActivityListener fsd = (DelegatingActivityListener) target;
                if(fsd !=null) {
                    // onCleared carries no coordinates, so the listener sees a touch at (0, 0).
                    fsd.onTouch(0,0);
                }
                break;
        }
    }

    @Override
    public void onTypeElevenAlt() {

        switch (kind) {
            case 0:
                TaskGuard wrapper = (TaskGuard) target;
                if(!wrapper.isCancelled()) {
                    RewardListenerWrapper next1 = (RewardListenerWrapper) next;
                    next1.onTypeElevenAlt() ;

                }
                break;
            default:
                DelegatingActivityListener fsd = (DelegatingActivityListener) target;
                if(fsd !=null) {
                    fsd.onShow();
                }
                break;
        }
    }

    @Override
    public void onTypeElevenBack() {

        switch (kind) {
            case 0:
                TaskGuard wrapper = (TaskGuard) target;
                if(!wrapper.isCancelled()) {
                    RewardListenerWrapper next1 = (RewardListenerWrapper) next;
                    next1.onTypeElevenBack() ;

                }
                break;
            default:
                DelegatingActivityListener fsd = (DelegatingActivityListener) target;
                if(fsd !=null) {
                    fsd.onClick();
                }
                break;
        }
    }

    @Override
    public void onIndexChanged(int code) {

        switch (kind) {
            case 0:
                TaskGuard wrapper = (TaskGuard) target;
                if(!wrapper.isCancelled()) {
                    RewardListenerWrapper next1 = (RewardListenerWrapper) next;
                    next1.onIndexChanged(code) ;
                    wrapper.markDone();
                }
                break;
            default:
                DelegatingActivityListener fsd = (DelegatingActivityListener) target;
                if(fsd !=null) {
                    // The index code is not passed on; the listener receives a bare onClose.
                    fsd.onClose();
                }
                break;
        }
    }

    private void bindListener(GroMoreInitializer groMoreInitializer) {
    }

    @Override
    public void onSelected(GroMoreInitializer groMoreInitializer){

        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }
}
