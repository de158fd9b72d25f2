/*
 * Creates an account. register reads the mail, phone and password fields, checks that all three
 * are non-empty and that a network is present, then posts them form-encoded on a background
 * thread. The reply picks the next screen: status 200 goes to LoginActivity, anything else to
 * StartupActivity, and this screen closes either way. A thrown error only shows a toast.
 * encodeParam percent-encodes each field value.
 */
package fr.fentalix.semopay.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import common.util.AppUtils;

import client.app.ui.listeners.RegisterLoginListener;

import fr.fentalix.semopay.R;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

public class RegisterActivity extends AppCompatActivity {

    public Button loginButton;
    public final Intent intent = new Intent();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register);

        bindViews();
    }


    public void register(View v) {

        Context context = getApplicationContext();
        String url = "https://payapp.example:3011/register";
        final EditText mailField = findViewById(R.id.text_mail);
        // The phone value is read from the field with id text_email, and the mail value from
        // text_mail.
        final EditText phoneField = findViewById(R.id.text_email);
        final EditText passField = findViewById(R.id.text_pass);

        String email = mailField.getText().toString();
        String phone = phoneField.getText().toString();
        String pass = passField.getText().toString();

        // The toast echoes mail and phone before validation, so it appears even when a field is
        // empty.
        AppUtils.showToast(getApplicationContext(), "Registering... " + email + " - " + phone, Toast.LENGTH_SHORT);

        // The fields go in the request body, so that the password stays out of the URL
        String form = "email=" + encodeParam(email) + "&phone=" + encodeParam(phone) + "&pass=" + encodeParam(pass) + "&v=1.51";
        HttpPost httpPost;

        // matches("") is true only for an empty string, so a field holding just spaces passes this
        // check.
        if (!email.matches("") && !phone.matches("") && !pass.matches("")) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork == null) {
                AppUtils.showToast(context, "Internet not available on this device.", Toast.LENGTH_LONG);
                intent.setClass(context, StartupActivity.class);
                startActivity(intent);
                finish();
            } else {
                // The client and request are built on the UI thread but executed on the new
                // thread, since Android forbids network calls on the main thread.
                HttpClient httpclient = AppUtils.createHttpClient();
                httpPost = new HttpPost(url);
                // The request runs on its own thread; its outcome is shown on the UI thread
                new Thread(() -> {
                    HttpResponse response;
                    try {
                        httpPost.setEntity(new StringEntity(form));
                        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
                        response = httpclient.execute(httpPost);
                        StatusLine statusLine = response.getStatusLine();
                        int statusCode = statusLine.getStatusCode();
                        // Get hold of the response entity
                        HttpEntity entity = response.getEntity();

                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // The whole body is copied into memory and turned into text with the
                        // platform default charset.
                        entity.writeTo(out);
                        String responseString = out.toString();
                        out.close();
                        // Toasts and startActivity have to run on the UI thread, so the outcome is
                        // posted back with statusCode and responseString captured.
                        runOnUiThread(() -> {
                            if (statusCode == 200) {
                                AppUtils.showToast(getApplicationContext(), "Registration successfully: " + responseString, Toast.LENGTH_SHORT);
                                intent.setClass(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                            } else {
                                AppUtils.showToast(getApplicationContext(), "Invalid data please retry or contact administrators. Email:" + email + " - Phone:" + phone, Toast.LENGTH_SHORT);
                                intent.setClass(getApplicationContext(), StartupActivity.class);
                                startActivity(intent);
                            }
                            // Runs after both branches, so this screen is gone whether
                            // registration succeeded or not.
                            finish();
                        });
                    } catch (Exception e) {
                        // On any exception the screen stays open with the form still filled, so
                        // the user can retry.
                        e.printStackTrace();
                        runOnUiThread(() -> AppUtils.showToast(getApplicationContext(), "Registration failed, please retry: " + e.getMessage(), Toast.LENGTH_LONG));
                    }
                }).start();
            }
        } else {
            AppUtils.showToast(context, "Please enter valid data.", Toast.LENGTH_LONG);
        }
    }

    /**
     * Percent-encodes one value for the form body; for example, a b&c becomes a+b%26c. Java
     * requires every platform to support UTF-8, so the fallback to the raw value is not reached in
     * practice.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public final void bindViews() {

        loginButton = findViewById(R.id.button_login);
        loginButton.setOnClickListener(new RegisterLoginListener(this));
    }
}
