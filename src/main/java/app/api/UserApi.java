package app.api;

import java.util.List;
import java.util.Map;

import app.model.Account2;
import app.model.ApiResponse;
import app.model.CodeRequest;
import app.model.LoginRequest;
import app.model.LoginRequest2;
import app.model.ProductInfo;
import app.model.SecurityRequest;
import app.model.UserInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Declares the server endpoints. Each call yields an Observable of ApiResponse, and its type
 * argument is the payload type the caller reads from data.
 */
public interface UserApi {
	@POST(value = "user/login")
	Observable<ApiResponse<UserInfo>> login(@Body LoginRequest loginRequest);

	@POST(value = "user/register")
	Observable<ApiResponse<UserInfo>> register(@Body LoginRequest2 loginRequest);

	/**
	 * This call and updateSecurity and markDead use the raw ApiResponse type, so their data field
	 * is untyped.
	 */
	@POST(value = "user/verify")
	Observable<ApiResponse> sendVerifyCode(@Body CodeRequest codeRequest);

	@POST(value = "user/security")
	Observable<ApiResponse> updateSecurity(@Body SecurityRequest securityRequest);

	@GET(value = "user/balance")
	Observable<ApiResponse<Account2>> getBalance(@Query(value = "phone") String phone);

	@GET(value = "user/referenceQuery")
	Observable<ApiResponse<Account2>> queryReference(@Query(value = "phone") String phone);

	@POST(value = "user/dead")
	Observable<ApiResponse> markDead(@Body SecurityRequest securityRequest);

	@GET(value = "data/pattern")
	Observable<ApiResponse<List<ProductInfo>>> getPattern(@Query(value = "id") int id);

	/** Asks to cash out the referral balance; the reply carries the account as getBalance does. */
	@POST(value = "user/withdraw")
	Observable<ApiResponse<Account2>> withdraw(@Body Map<String, String> params);
}
