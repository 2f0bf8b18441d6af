/*
 * Stand-in for the maker's almond-commons ServiceResult, which no registry serves: the outcome of
 * a service call, holding either a success value or a failure value. Only the members that the
 * program calls.
 */
package com.sylarix.almond.commons.transmit.data;

public class ServiceResult<S, F> {

    private final boolean success;
    private final S successResult;
    private final F failResult;

    private ServiceResult(boolean success, S successResult, F failResult) {
        this.success = success;
        this.successResult = successResult;
        this.failResult = failResult;
    }

    public static <S, F> Builder<S, F> build(Class<S> successType, Class<F> failType) {
        return new Builder<>();
    }

    public boolean isSuccess() {
        return success;
    }

    public S getSuccessResult() {
        return successResult;
    }

    public F getFailResult() {
        return failResult;
    }

    public static class Builder<S, F> {

        public ServiceResult<S, F> createSuccessResult(S result) {
            return new ServiceResult<>(true, result, null);
        }

        public ServiceResult<S, F> createFailResult(F result) {
            return new ServiceResult<>(false, null, result);
        }
    }
}
