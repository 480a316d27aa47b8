/*
 * Converts a Result by storing it in the single wrapped ResultHolder and returning that holder, so
 * each conversion overwrites the previous result in the same object.
 */
package api.client;

import auth.credentials.ResultHolder;

import com.google.android.gms.common.api.Result;

public final class ResultConverterAdapter
	implements ResultConverter
{
	public final ResultHolder wrapped;

	public ResultConverterAdapter(ResultHolder wrapped)
	{
		this.wrapped = wrapped;
	}

	@Override
	public final Object convert(Result result)
	{
		ResultHolder holder = wrapped;
		holder.result = result;
		return holder;
	}

}
