/*
 * Uploads a local file with an HTTP PUT, using headers taken from a GetSSOKey reply, and reports
 * the result through hooks that can be overridden. doPut builds its own DefaultHttpClient, sends
 * the request, reads the response body and passes the status code to onResponse. onResponse calls
 * onSuccess only for 200 and onFailure for anything else. I/O and protocol errors are reported as
 * status 0, so they also reach onFailure. onSuccess and onFailure are empty here, so a subclass
 * overrides them to act on the result.
 */
package com.zalralix.buy.https;

import android.content.Context;

import com.zalralix.buy.entity.GetSSOKey;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpRequest {
    private Context context;

    public HttpRequest(Context context){
        this.context = context;
    }

    public void onSuccess(){

    }

    public void onFailure() {

    }

    public void onResponse(int statusCode) {
        if (statusCode == 200) {
            onSuccess();
        } else {
            onFailure();
        }
    }

    /*
    上传文件
     */
    public void doPut(String putUrl, GetSSOKey data, File sourceFile) {

        // A new client is created for each call, and the finally block shuts down its connection
        // manager.
        HttpClient httpClient = new DefaultHttpClient();
        BufferedReader rd = null;

        try {


            HttpPut httpPut = new HttpPut(putUrl);

            // The four headers and the entity content type all come from head_data. A null
            // anywhere along that chain throws out of doPut without reaching onResponse, since
            // only ClientProtocolException and IOException are caught.
            httpPut.setHeader("Authorization", data.getResponse_data().getHead_data().getAuthorization());
            httpPut.setHeader("Date", data.getResponse_data().getHead_data().getDate());
            httpPut.setHeader("Content-Type", data.getResponse_data().getHead_data().getContentType());
            httpPut.setHeader("Content-Disposition", data.getResponse_data().getHead_data().getContentDisposition());

            FileEntity fileEntity = new FileEntity(sourceFile, data.getResponse_data().getHead_data().getContentType());

            httpPut.setEntity(fileEntity);

            // execute blocks until the server answers, and Android does not allow this on the main
            // thread.
            HttpResponse response = httpClient.execute(httpPut);

            System.out.println("Response Code:" + response.getStatusLine().getStatusCode());

            rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            StringBuffer result = new StringBuffer();

            String line = "";

            while ((line = rd.readLine()) != null) {
                result.append(line);
            }

            onResponse(response.getStatusLine().getStatusCode());

        } catch (ClientProtocolException e) {
            e.printStackTrace();
            onResponse(0);
        } catch (IOException e) {
            e.printStackTrace();
            onResponse(0);

        } finally {
            if (rd != null) {
                try {
                    rd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            httpClient.getConnectionManager().shutdown();
        }
    }
}
