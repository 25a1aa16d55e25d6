// Stand-in for the pay SDK's exit prompt callback (the SDK's pages are not rebuilt).
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
