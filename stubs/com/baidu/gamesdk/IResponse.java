// Stand-in for the platform game SDK, which no registry serves: the answer callback.
package com.baidu.gamesdk;

public interface IResponse<T> {

	void onResponse(int resultCode, String resultDesc, T extraData);
}
