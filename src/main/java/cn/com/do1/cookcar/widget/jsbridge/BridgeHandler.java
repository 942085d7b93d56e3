package cn.com.do1.cookcar.widget.jsbridge;

/**
 * 网页调用的原生处理器：data 为网页传来的 JSON，function 用来回复网页
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
