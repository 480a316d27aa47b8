package app.api;

import java.util.List;

import app.model.AccountInfo;
import app.model.ApiResponse;
import app.model.CodeRequest;
import app.model.LoginRequest;
import app.model.LoginRequest2;
import app.model.ProductInfo;
import app.model.SecurityRequest;
import app.model.UserInfo;

import app.source.ImageSource;

import app.http.Body;
import app.http.Get;
import app.http.Post;
import app.http.Query;

/**
 * Declares the server endpoints. Each call yields an ImageSource of ApiResponse, and its type
 * argument is the payload type the caller reads from data.
 */
public interface UserApi {
	@Post(value = "user/login")
	ImageSource<ApiResponse<UserInfo>> login(@Body LoginRequest loginRequest);

	@Post(value = "user/register")
	ImageSource<ApiResponse<UserInfo>> register(@Body LoginRequest2 loginRequest);

	/**
	 * This call and updateSecurity and markDead use the raw ApiResponse type, so their data field
	 * is untyped.
	 */
	@Post(value = "user/verify")
	ImageSource<ApiResponse> sendVerifyCode(@Body CodeRequest codeRequest);

	@Post(value = "user/security")
	ImageSource<ApiResponse> updateSecurity(@Body SecurityRequest securityRequest);

	@Get(value = "user/balance")
	ImageSource<ApiResponse<AccountInfo>> getBalance(@Query(value = "phone") String phone);

	@Get(value = "user/referenceQuery")
	ImageSource<ApiResponse<AccountInfo>> queryReference(@Query(value = "phone") String phone);

	@Post(value = "user/dead")
	ImageSource<ApiResponse> markDead(@Body SecurityRequest securityRequest);

	@Get(value = "data/pattern")
	ImageSource<ApiResponse<List<ProductInfo>>> getPattern(@Query(value = "id") int id);
}
