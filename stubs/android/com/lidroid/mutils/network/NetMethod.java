// Stand-in for MUtils NetMethod: the HTTP method of a request.
package com.lidroid.mutils.network;

public enum NetMethod {
	GET, POST
}
