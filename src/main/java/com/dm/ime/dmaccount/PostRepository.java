/*
 * Holds the DMLifeApiService given at construction; PostViewModelFactory passes this repository
 * into each PostViewModel.
 */
package com.dm.ime.dmaccount;

import com.elvator.support.auth.DMLifeApiService;

public final class PostRepository {
    public final DMLifeApiService apiService;

    public PostRepository(DMLifeApiService apiService) {
        this.apiService = apiService;
    }
}
