// Stand-in for the Pangle/GroMore ad SDK (not served here): a banner slot, field by field as the app fills it.
package GynEQLZhM;

public final class aeAvuyw {
  public String YWFdoX;
  public int fFtQjZuB;
  public boolean xFvxLWcn;
  public boolean xKXKKUX;
  public int aeAvuyw;
  public int xWnCtsvZX;
  public float HatIKgYkc;
  public float QkXoUBN;
  public String jEtjibq;
  public String IQxPxpUVq;
  public int lSqGQUE;
  public boolean EGEFfU;
  public String iWcgpff;
  public int ziejwFX;
  public String ykFyEk;
  public String CiWNMqsz;
  public String wfJJfb;
  public String YqZaKm;
  public int keTeFjOTm;
  public String qEhYdAEuc;
  public String ChkBJvtJp;
  public CiWNMqsz_2 OpjnoHTNM;
  public String lIZkubK;
  public int GULuErhRM;
  public OsLGfbHbH.xFvxLWcn_2 kCyYQQ;
}
