/*
 * Provides static entry points that parse XML from strings, arrays, byte streams or readers. Byte
 * input goes to a ByteStreamParser and character input to a CharStreamParser, which deliver events
 * to a ParseHandler. The parser object is never kept, so parsing is done during its construction.
 * Overloads that return a Document pass a fresh DocumentBuilder as the handler and read its
 * document once the constructor returns. The void overloads send events to the caller's handler
 * instead.
 */
package torrirex;

import com.hp.hpl.sparta.Document;
import com.hp.hpl.sparta.EncodingMismatchException;
import com.hp.hpl.sparta.ParseException;
import com.hp.hpl.sparta.ParseHandler;
import com.hp.hpl.sparta.ParseLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class DocumentParser {
	/**
	 * The string is parsed as document text, not opened as a location. It goes through the char[]
	 * overload under the name file:anonymous-string, and a null string throws NullPointerException
	 * from toCharArray.
	 */
	public static Document parse(String onExternalEntity)
		throws ParseException, IOException {
		return parse(onExternalEntity.toCharArray());
	}
	
	public static Document parse(String onExternalEntity, 
		InputStream in) throws ParseException, IOException {
		DocumentBuilder builder;
		// The builder is assigned inside the argument list, so it exists before parsing starts,
		// and getDocument is read only after the constructor has returned.
		new ByteStreamParser(
			onExternalEntity,
			in,
			null,
			null,
			builder = new DocumentBuilder());
		return builder.getDocument();
	}

	public static Document parse(String onExternalEntity, 
		InputStream in, 
		ParseLog context) throws ParseException, IOException {
		DocumentBuilder builder;
		// Same as the overload above, but the given ParseLog is passed on to the parser.
		new ByteStreamParser(
			onExternalEntity,
			in,
			context,
			null,
			builder = new DocumentBuilder());
		return builder.getDocument();
	}

	public static Document parse(String onExternalEntity, 
		InputStream in,
		ParseLog context,
		String charset) throws ParseException, IOException {
		DocumentBuilder builder;
		// The charset goes to the byte parser along with the log. Passing null here matches what
		// the shorter overloads do.
		new ByteStreamParser(
			onExternalEntity,
			in,
			context,
			charset,
			builder = new DocumentBuilder());
		return builder.getDocument();
	}

	public static Document parse(String onExternalEntity,
		Reader in) throws ParseException, IOException {
		DocumentBuilder builder;
		new CharStreamParser(
			onExternalEntity,
			in,
			null,
			null,
			builder = new DocumentBuilder());
		return builder.getDocument();
	}

	public static Document parse(String onExternalEntity,
		Reader in,
		ParseLog context) throws ParseException, IOException {
		DocumentBuilder builder;
		new CharStreamParser(
			onExternalEntity,
			in,
			context,
			null,
			builder = new DocumentBuilder());
		return builder.getDocument();
	}

	public static Document parse(String onExternalEntity, 
		Reader in, 
		ParseLog context, 
		String charset) throws ParseException, EncodingMismatchException, IOException {
		DocumentBuilder builder;
		// This reader overload and its handler counterpart also declare EncodingMismatchException;
		// the other overloads do not.
		new CharStreamParser(
			onExternalEntity,
			in,
			context,
			charset,
			builder = new DocumentBuilder());
		return builder.getDocument();
	}
	
	/**
	 * The bytes are wrapped in a ByteArrayInputStream and parsed under the name
	 * file:anonymous-string, with no log or charset.
	 */
	public static Document parse(byte[] in) throws ParseException, IOException {
		DocumentBuilder builder = new DocumentBuilder();
		new ByteStreamParser(
			"file:anonymous-string",
			new ByteArrayInputStream(in),
			null,
			null,
			builder);
		return builder.getDocument();
	}
	
	public static Document parse(char[] in) throws ParseException, IOException {
		DocumentBuilder builder;
		new CharStreamParser(
			"file:anonymous-string",
			in,
			null,
			null,
			builder = new DocumentBuilder());
		return builder.getDocument();
	}
	
	/**
	 * Same as the Document-returning string form, but events go to the given handler and nothing
	 * is returned.
	 */
	public static void parse(String onExternalEntity,ParseHandler l)
		throws ParseException, IOException {
		parse(onExternalEntity.toCharArray(),l);
	}
	
	public static void parse(String onExternalEntity, 
		InputStream in,
		ParseHandler l) throws ParseException, IOException {
		new ByteStreamParser(
				onExternalEntity,
				in,
				null,
				null,
				l);
	}

	public static void parse(String onExternalEntity, 
		InputStream in,
		ParseLog context,
		ParseHandler l) throws ParseException, IOException {
		new ByteStreamParser(
				onExternalEntity,
				in,
				context,
				null,
				l);
	}

	public static void parse(String onExternalEntity, 
		InputStream in,
		ParseLog context,
		String charset,
		ParseHandler l) throws ParseException, IOException {
		new ByteStreamParser(
				onExternalEntity,
				in,
				context,
				charset,
				l);
	}

	public static void parse(String onExternalEntity, 
		Reader in,
		ParseHandler l) throws ParseException, IOException {
		new CharStreamParser(
				onExternalEntity,
				in,
				null,
				null,
				l);
	}

	public static void parse(String onExternalEntity, 
		Reader in,
		ParseLog context,
		ParseHandler l) throws ParseException, IOException {
		new CharStreamParser(
				onExternalEntity,
				in,
				context,
				null,
				l);
	}

	public static void parse(String onExternalEntity, 
		Reader in, 
		ParseLog context, 
		String charset,
		ParseHandler l) throws ParseException, EncodingMismatchException, IOException {
		new CharStreamParser(
				onExternalEntity,
				in,
				context,
				charset,
				l);
	}
	
	/**
	 * Handler form of the byte-array overload, using the same anonymous name and null log and
	 * charset.
	 */
	public static void parse(byte[] in,ParseHandler l)
		throws ParseException, IOException {
		new ByteStreamParser(
				"file:anonymous-string",
				new ByteArrayInputStream(in),
				null,
				null,
				l);
	}

	public static void parse(char[] in,ParseHandler l)
		throws ParseException, IOException {
		new CharStreamParser(
				"file:anonymous-string",
				in,
				null,
				null,
				l);
	}
	
}
