/*
 * Loads a fixed-width table of numbered colour rows from the file chosen in Color_Select into
 * static arrays. The first line's first two characters give the row count. Each later row splits
 * into a 2-character number and three 6-character values.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

//      「選択されたファイルを読み込みカラーテーブルに格納する」
public class FileRead {
	static int len; //入力データ数
	//　入力データテーブル
	static float[][] iro = new float[100][3];
	/**
	 * non[i] holds row i's leading number, parallel to iro[i].
	 */
	static int[] non = new int[100];

	String msg;      //ファイルから読み込んだ一行
	String amsg1;    // 2byte
	String amsg2;    // 6byte
	String amsg3;    // 6byte
	String amsg4;    // 6byte
	String s01 = "%";
	String s02 = "s%n";
	String s03;

	void main(){
		//　Color_Select.javaで選択したファイルを読取るための準備。
		try(FileReader in = new FileReader(Color_Select.filem);
			BufferedReader br = new BufferedReader(in)){
				
			msg = br.readLine();
			amsg1 = msg.substring( 0, 2);
		
			// Parsed as a float, then truncated: "12" gives len 12.
			len =(int)(Float.parseFloat(amsg1));
			for(int i = 0; i< len; i++){
				msg = br.readLine();
				// A short file ends the loop early, and len becomes the number of rows read.
				if( msg == null){ len = i; break; }
				// Fixed columns are characters 0–1, 2–7, 8–13 and 14–19 of each row.
				amsg1 = msg.substring( 0, 2);
				amsg2 = msg.substring( 2, 8);
				amsg3 = msg.substring( 8,14);
				amsg4 = msg.substring(14,20);
				non[i]  = (int)(Float.parseFloat(amsg1));
				iro[i][0] =       (Float.parseFloat(amsg2));
				iro[i][1] =       (Float.parseFloat(amsg3));
				iro[i][2] =       (Float.parseFloat(amsg4));
			}
		}
		catch( FileNotFoundException e){
			// Errors are only printed, so len and the tables keep whatever they already held.
			System.out.println("ファイルがありません");
		}
		catch( IOException e){
			System.out.println("入出力エラーです");
		}
	}
}
