/*
 * OkHttp interceptor that lets a NetworkInterceptorHook replace the outgoing request before
 * chain.proceed and the incoming response after it.
 */
package app.net.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InterceptorAdapter implements Interceptor {
    
    public NetworkInterceptorHook hook;

    public InterceptorAdapter(NetworkInterceptorHook hook) {
        this.hook = hook;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        
        if(this.hook != null){
            // The hook's returned request is passed to chain.proceed as given.
            request = this.hook.modifyRequest(request, chain);
        }
        
        Response response = chain.proceed(request);
        if(this.hook != null){
            Response t = this.hook.modifyResponse(response, chain);
            // A null result from modifyResponse keeps the original response instead of replacing
            // it.
            if(t != null){
                response = t;
            }
        }
        
        return response;
    }

}
