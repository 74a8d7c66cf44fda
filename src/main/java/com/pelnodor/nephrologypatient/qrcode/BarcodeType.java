package com.pelnodor.nephrologypatient.qrcode;

/**
 * 描述：扫描条码类型
 */
public enum BarcodeType {
    /**
     * Only names are defined here; no format list is attached to any constant.
     */
    ALL, // 所有支持格式
    ONE_DIMENSION, // 支持一维码的所有格式
    TWO_DIMENSION, // 支持二维码的所有格式
    ONLY_QR_CODE, // 支持二维码中的 QR_CODE 格式
    ONLY_CODE_128, // 支持一维码中的 CODE_128 格式
    ONLY_EAN_13, // 支持一维码中的 EAN_13 格式
    HIGH_FREQUENCY, // 支持高频的所有格式
    CUSTOM // 自定义支持的格式，需要自己补充逻辑
}
