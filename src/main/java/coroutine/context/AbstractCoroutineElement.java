/*
 * Coroutine context element that stores only its key and hands fold, get, minusKey and plus to
 * CommonUtils helpers, passing itself as the element. Subclasses supply the key through the
 * constructor and inherit this lookup and composition behavior.
 */
package coroutine.context;

import app.manifest.util.CommonUtils;

import kotlin.jvm.functions.Function2;

// Base implementation for CoroutineElements.
public abstract class AbstractCoroutineElement implements CoroutineElement {
    /**
     * Fixed at construction and returned by getKey.
     */
    private final CoroutineKey key;

    public AbstractCoroutineElement(CoroutineKey coroutineKey) {
        key = coroutineKey;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return CommonUtils.fold(this, initial, operation);
    }

    @Override
    public CoroutineElement get(CoroutineKey key) {
        return CommonUtils.getElementByKey(this, key);
    }

    @Override
    public CoroutineKey getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineKey key) {
        return CommonUtils.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CommonUtils.plusContext(this, context);
    }

}
