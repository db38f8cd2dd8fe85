/*
 * Writes a one-page A4 PostScript drawing in which callers work in their own data units. init must
 * run first: it opens the writer, writes the header, maps data (xmin, ymin) onto the frame corner
 * and keeps sx and sy as points per data unit. linewidth, linety and corhan_c20y divide by sx to
 * turn paper sizes back into data units, and corhan_c20y also needs the legend placement stored by
 * kousi.
 */
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

//      「PostScriptファイルを作成する」
public class Ps {

	protected PrintWriter pw;

	private float cm = 72.0f / 2.54f; //1cmのポイント数
	private float sx, sy;             //1データ単位のポイント数
	//　カラーコード作成のためのパラメータ
	private float xs, ys, scg, xmin0, ymin0, xmmax0, xmmin0;

	// PostScriptを新規作成する（A4用紙）
	void init(String file, float ixy, float jxy, float xf1, float yf1, float xf2, float yf2,
			float xmin, float ymin, float xmax, float ymax) {
		try {
			pw = new PrintWriter(new FileWriter(file));
		} catch (IOException e) {
			System.out.println("入出力エラーです");
			return;
		}
		pw.println("%!PS-Adobe-3.0");
		pw.println("%%BoundingBox: 0 0 595 842");
		pw.println("%%Pages: 1");
		pw.println("%%EndComments");
		pw.println("%%Page: 1 1");
		// A4縦の用紙を横向きに出力する
		pw.println("<< /PageSize [595 842] /Orientation 3 >> setpagedevice");
		// データ範囲 xmin..xmax, ymin..ymax を枠 xf1..xf2, yf1..yf2（単位 ixy, jxy cm）に合わせる
		sx = (xf2 - xf1) / (xmax - xmin) * ixy * cm;
		// As with sx, a frame of 0..10 at ixy 1 over data 0..100 gives 0.1 * 28.35 ≈ 2.835 points
		// per unit; ymax must differ from ymin.
		sy = (yf2 - yf1) / (ymax - ymin) * jxy * cm;
		pw.println(xf1 * ixy * cm + " " + yf1 * jxy * cm + " translate");
		pw.println(sx + " " + sy + " scale");
		pw.println(-xmin + " " + -ymin + " translate");
	}

	// カラーコード作成のためのパラメータ
	void kousi(float xs, float ys, float scg, float xmin, float ymin, float xmmax0, float xmmin0) {
		this.xs = xs;
		this.ys = ys;
		this.scg = scg;
		this.xmin0 = xmin;
		this.ymin0 = ymin;
		this.xmmax0 = xmmax0;
		this.xmmin0 = xmmin0;
	}

	// 線の太さ（mm）
	void linewidth(float w) {
		// With sx 2.835, 1 mm gives 0.1 * 28.35 / 2.835 = 1.0 data unit, so the width stays fixed
		// on paper.
		pw.println(w / 10.0f * cm / sx + " setlinewidth");
	}

	// 線の種類 0 実線 ; 0以外 破線（ity mm）
	void linety(int ity) {
		float d = ity / 10.0f * cm / sx;
		pw.println(ity == 0 ? "[] 0 setdash" : "[" + d + " " + d + "] 0 setdash");
	}

	// 原点を移動する
	void translate(float x, float y) {
		pw.println(x + " " + y + " translate");
	}

	// 座標を回転する（度）
	void rotate(float deg) {
		pw.println(deg + " rotate");
	}

	// ペンを移動する ipen 3 ペンを上げて移動 ; 2 線を引く
	void plot(float x, float y, int ipen) {
		pw.println(x + " " + y + (ipen == 3 ? " moveto" : " lineto"));
	}

	void closepath() {
		pw.println("closepath");
	}

	void stroke() {
		pw.println("stroke");
	}

	void showpage() {
		pw.println("showpage");
	}

	// PostScriptを終了する
	void close() {
		pw.println("%%EOF");
		pw.close();
	}

	// カラーコードを作成する 色 k は r[k], g[k], b[k] (k = 1..len)
	void corhan_c20y(int len, float[] r, float[] g, float[] b, float xu0, float yu0, float ha, float hb) {
		// Colours are read at indexes 1 to len, so r, g and b need at least len+1 entries.
		float w = hb / len;  //1区分の幅
		float h = scg / sx;  //数値の大きさ
		pw.println("gsave");
		pw.println((xmin0 + xs) + " " + (ymin0 + ys) + " translate");
		pw.println("/Helvetica findfont " + h + " scalefont setfont");
		for (int k = 1; k <= len; k++) {
			float x = xu0 + (k - 1) * w;
			pw.println("newpath " + x + " " + yu0 + " moveto " + w + " 0 rlineto 0 " + ha
					+ " rlineto " + -w + " 0 rlineto closepath");
			pw.println("gsave " + r[k] + " " + g[k] + " " + b[k] + " setrgbcolor fill grestore stroke");
		}
		// 区分の境界に数値を書く
		for (int k = 0; k <= len; k++) {
			// The label value comes from the range, so with min 0, max 1 and len 4, k 2 gives
			// 0.500; show is offset left by half the string width to centre it on the boundary.
			String s = String.format("%5.3f", xmmin0 + (xmmax0 - xmmin0) * k / len).trim();
			pw.println((xu0 + k * w) + " " + (yu0 - 1.5f * h) + " moveto (" + s
					+ ") dup stringwidth pop -2 div 0 rmoveto show");
		}
		pw.println("grestore");
	}
}
