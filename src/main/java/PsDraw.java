/*
 * Reads the colour table named by Color_Select.reFile, then writes a PostScript page to
 * Color_Select.filemps showing those colours as a bar. Rows use the same fixed-width columns as
 * FileRead. The Ps calls run in order: init, kousi, line settings, a translate and 90-degree
 * rotation, a border rectangle, the colour bar, then showpage and close.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public class PsDraw {

	protected PrintWriter pw;
	Ps ps = new Ps();

	private float ox, oy, ixy, jxy, xf1, yf1, xf2, yf2, xmin, ymin, xmax, ymax;
	private float xj1, yj1, xj11, xj12, yj11, yj12, yj, xf11, yf11, xf12, yf12, fot0;
	private float xmmax0, xmmin0, scg, xs, ys;

	private String msg, amsg1, amsg2, amsg3, amsg4;
	private int len;
	private float[] rrgb = new float[100];
	private float[] grgb = new float[100];
	private float[] brgb = new float[100];

	void main() {
		String fileiro = Color_Select.reFile;

		try (FileReader in = new FileReader(fileiro);
				BufferedReader br = new BufferedReader(in)) {

			msg = br.readLine();
			amsg1 = msg.substring(0, 2);

			len = (int) (Float.parseFloat(amsg1));

			for (int i = 0; i < len; i++) {
				// A short file ends the loop early, and len becomes the number of rows read.
				msg = br.readLine();
				if (msg == null) { len = i; break; }
				amsg1 = msg.substring(0, 2);
				amsg2 = msg.substring(2, 8);
				amsg3 = msg.substring(8, 14);
				amsg4 = msg.substring(14, 20);

				// Rows are stored from index 1, so index 0 stays 0 and rows fill 1..len.
				rrgb[i + 1] = (Float.parseFloat(amsg2));
				grgb[i + 1] = (Float.parseFloat(amsg3));
				brgb[i + 1] = (Float.parseFloat(amsg4));
			}
		} catch (FileNotFoundException e) {
			System.out.println("ファイルがありません");
		} catch (IOException e) {
			System.out.println("入出力エラーです");
		}
			
		ox = 0.0f;
		oy = 0.0f;
		ixy = 20.0f;
		jxy = ixy;
		// With origin 0 and scale 20, xf1 = yf1 = 0 and xf2 = yf2 = 0.5.
		xf1 = ox / ixy;
		yf1 = oy / jxy;
		xf2 = xf1 + 0.5f;
		yf2 = yf1 + 0.5f;
		xmin = 0.0f;
		ymin = 0.0f;
		xmax = 1.0f;
		ymax = 1.0f;

		// PostScriptを新規作成する
		ps.init(Color_Select.filemps, ixy, jxy, xf1, yf1, xf2, yf2, xmin, ymin, xmax, ymax);

		yj1 = 20.98f; //紙面の幅-->縦
		xj1 = 29.71f; //紙面の長さ-->横

		xj11 = 1.5f;
		xj12 = xj1 - 2.0f;
		yj11 = 1.0f;
		yj12 = yj1 - 2.5f;
		// Paper sizes and margins are scaled by 0.1 into plot units: yj = 2.098, xf12 = 27.71 ×
		// 0.1 = 2.771, yf12 = 18.48 × 0.1 = 1.848.
		yj = yj1 * 0.1f;
		xf11 = xj11 * 0.1f;
		yf11 = yj11 * 0.1f;
		xf12 = xj12 * 0.1f;
		yf12 = yj12 * 0.1f;

		//カラーコード作成のためのパラメータ
		xmmax0 = 1.0f;
		xmmin0 = 0.0f;
		xmin = 0.0f;
		ymin = 0.0f;
		xs = 0.0f;
		ys = 0.0f;
		scg = 5.0f;

		ps.kousi(xs, ys, scg, xmin, ymin, xmmax0, xmmin0);

		// 線の太さ
		fot0 = 0.1f;

		// 線の太さを設定する
		ps.linewidth(fot0);

		// 線の種類を決める
		ps.linety(0);
		// 用紙を移動する
		ps.translate(yj, 0.0f);
		// 座標変換
		ps.rotate(90);
		// 枠の始点へ移動する
		ps.plot(xf11, yf11, 3);
		// 枠の辺を引く
		ps.plot(xf12, yf11, 2);
		// 枠の辺を引く
		ps.plot(xf12, yf12, 2);
		// 枠の辺を引く

		ps.plot(xf11, yf12, 2);
		// 終点と始点を結ぶ
		ps.closepath();
		// 線を描く
		ps.stroke();

		float ha = 0.1f; //カラーバーの高さの設定
		float hb = 2.0f; //カラーバの幅の設定
		float xu0 = 0.3f; //原点のX座標の設定
		float yu0 = 0.3f; //原点のY座標の設定

		//----------カラーコードを作成
		ps.corhan_c20y(len, rrgb, grgb, brgb, xu0, yu0, ha, hb);
		ps.showpage();
		// PostScriptを終了する
		ps.close();

	}
}
