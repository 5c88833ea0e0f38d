/*
 * Empty Retrofit service type that adds no endpoints beyond ApiService.
 */
package com.example.api_common.http.api;

import com.zh.base.net.ApiService;

public interface GeneralAPi extends ApiService {

}
