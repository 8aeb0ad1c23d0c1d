package app.kotlin.support;

/**
 * 标记接口。
 */
public interface EmptyMarker {
}
