// Stand-in for the com.zh.base library, which no registry here serves: the marker of its Retrofit
// service interfaces.
package com.zh.base.net;

public interface ApiService {
}
