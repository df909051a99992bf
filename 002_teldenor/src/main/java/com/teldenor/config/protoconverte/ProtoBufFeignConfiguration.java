/*
 * Supplies a protobuf-only encoder and decoder to the Feign clients that name this class.
 */
package com.teldenor.config.protoconverte;

import feign.codec.Decoder;
import feign.codec.Encoder;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.http.converter.protobuf.ProtobufHttpMessageConverter;

/**
 * Feign 客户端的 protobuf 编解码。只在 @FeignClient(configuration = ...) 中引用，
 * 不加 @Configuration，免得被组件扫描成全局配置。
 */
public class ProtoBufFeignConfiguration {

    /**
     * Every call builds a new HttpMessageConverters holding only a protobuf converter; the encoder
     * and the decoder share this factory.
     */
    private final ObjectFactory<HttpMessageConverters> converters =
            () -> new HttpMessageConverters(new ProtobufHttpMessageConverter());

    @Bean
    public Encoder protoEncoder() {
        return new SpringEncoder(converters);
    }

    @Bean
    public Decoder protoDecoder() {
        // ResponseEntityDecoder lets methods return ResponseEntity, with the body decoded by
        // SpringDecoder through the same converters.
        return new ResponseEntityDecoder(new SpringDecoder(converters));
    }
}
