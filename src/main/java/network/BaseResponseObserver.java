/*
 * Fixes the error-mapping observer to items wrapped in BaseResponseBean.
 */
package network;

import com.soltevik.bkgc.entity.BaseResponseBean;

public abstract class BaseResponseObserver<T> extends ApiErrorObserver<BaseResponseBean<T>> {
}
