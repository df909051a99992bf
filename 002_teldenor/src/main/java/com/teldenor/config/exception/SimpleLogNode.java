/*
 * Serializable type with no fields; only its version id is declared.
 */
package com.teldenor.config.exception;

import java.io.Serializable;

/**
 * LogProxyContext 中按实体保存的日志节点
 */
public class SimpleLogNode implements Serializable {

    private static final long serialVersionUID = 1L;
}
