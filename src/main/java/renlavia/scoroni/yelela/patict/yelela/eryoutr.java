/*
 * Callback with a no-argument signal, a data string and an error message.
 */
package renlavia.scoroni.yelela.patict.yelela;

/**
 * 回调接口
 */
public interface eryoutr {

    void yelela();

    void yelela(String data);

    void eryoutr(String errorMsg);
}
