/*
 * A factory that builds one object per call, chosen by the id given at construction; the view
 * models pass ids 0 and 1 to AdSupportUtils.createUnsafeLazy to get their AccountDao and
 * BattleRecordDao. invoke makes a new object on every call, so any caching comes from the lazy
 * wrapper, and callers cast the returned Object to the type their id implies.
 */
package app.data.repository;

import adapter.AccountListAdapter;

import android.os.Handler;
import android.os.Looper;


import app.collect.AdSupportUtils;
import app.db.dao.AccountDao;
import app.db.dao.BattleRecordDao;

import context.ScopeContext;

import coroutine.CoroutineContextImpl;

import dispatch.IoDispatcher;
import dispatch.SharedScheduler;

import keys.CoroutineDispatchers;
import keys.CoroutineJob;
import keys.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import provider.DefaultProvider;

public final class SwitchProvider implements Function0 {
    /**
     * Picks the branch in invoke and stays fixed for the instance's life.
     */
    public final int $id;

    public SwitchProvider(int id) {
        super();
        this.$id = id;
    }

    @Override
    public final Object invoke() {
        switch ($id) {
            case 0:
                return new AccountDao();
            case 1:
                return new BattleRecordDao();
            case 2:
                {
                    // This case only logs; it returns Unit, not an object.
                    AdSupportUtils.log("初始化GroMoreSDK失败...");
                    return Unit.INSTANCE;
                }
            case 3:
                return new DefaultProvider();
            case 4:
                {
                    // Cases 4 and 5 both build an AccountListAdapter, a separate one on each call.
                    return new AccountListAdapter();
                }
            case 5:
                {
                    return new AccountListAdapter();
                }
            case 6:
                // The Handler is bound to the main looper, so work posted to it runs on the main
                // thread.
                return new Handler(Looper.getMainLooper());
            case 7:
                {
                    SharedScheduler sharedScheduler = CoroutineDispatchers.DEFAULT;
                    // The scope runs on the IO dispatcher and also holds ScopeContext.ELEMENT.
                    // Case 8 builds the same context but adds a fresh job from createJob.
                    return CoroutineLauncher.createScope(IoDispatcher.INSTANCE.plus(ScopeContext.ELEMENT));
                }
            case 8:
                {
                    CoroutineJob job = CoroutineLauncher.createJob();
                    SharedScheduler sharedScheduler = CoroutineDispatchers.DEFAULT;
                    return CoroutineLauncher.createScope(CoroutineContextImpl.plus(job, IoDispatcher.INSTANCE)
                            .plus(ScopeContext.ELEMENT));
                }
            // Any other id, negatives included, lands here and gets a new
            // DefaultProvider, as case 3 does.
            default:
                {
                    return new DefaultProvider();
                }
        }
    }
}
