package app.net;

//http 请求回调
public interface ConfigCallback {
}
