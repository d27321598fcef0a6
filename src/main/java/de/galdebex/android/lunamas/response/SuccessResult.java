/*
 * Marks a payload that ResponseListener treated as successful; adds nothing to BaseResult.
 */
package de.galdebex.android.lunamas.response;

public class SuccessResult extends BaseResult {

    public SuccessResult(JsonResponse payload) {
        super(payload);
    }
}
