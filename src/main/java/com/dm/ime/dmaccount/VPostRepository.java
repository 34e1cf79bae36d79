/*
 * Holds the DMLifeApiService given at construction; VPostViewModelFactory passes this repository
 * into each VPostViewModel.
 */
package com.dm.ime.dmaccount;

import com.elvator.support.auth.DMLifeApiService;

public final class VPostRepository {
    public final DMLifeApiService apiService;

    public VPostRepository(DMLifeApiService apiService) {
        this.apiService = apiService;
    }
}
