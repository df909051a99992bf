package com.teldenor.config.protoconverte;

import com.alibaba.fastjson.support.spring.FastJsonHttpMessageConverter;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Type;

import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageNotWritableException;

public class MyFastJsonHttpMessageConverter extends FastJsonHttpMessageConverter {
    @Override
    public void write(Object o, Type type, MediaType contentType, HttpOutputMessage outputMessage) throws IOException, HttpMessageNotWritableException {

        // The check is on the major type alone, so any text subtype writes raw text, and a null
        // content type falls through to fastjson.
        if(contentType != null && "text".equals(contentType.getType())) {
            PrintWriter cout = new PrintWriter(outputMessage.getBody());
            cout.write(o.toString());
            // Closing the writer flushes it and closes the underlying response body as well.
            cout.close();
        } else {
            super.write(o, contentType, outputMessage);
        }
    }
}
