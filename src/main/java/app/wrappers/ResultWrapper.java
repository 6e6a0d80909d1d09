/*
 * Final generic BaseWrapper subtype that adds no members of its own.
 */
package app.wrappers;

import base.BaseWrapper;

public final class ResultWrapper<T> extends BaseWrapper<T> {
}
