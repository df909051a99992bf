/*
 * REST controller mapped under /api/test with a Swagger tag and no endpoints. Any public method
 * added here falls under LogAspect's controller pointcut.
 */
package com.teldenor.controller;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/test")
@Api(value = "test", tags = {"test"})
public class TestController {

    private static final Logger log = LoggerFactory.getLogger(TestController.class);

}
