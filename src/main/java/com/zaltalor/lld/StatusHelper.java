/*
 * Static lookup data: lists that group DeviceManager.print_platform and DeviceManager.model_type
 * constants, and maps that turn an integer status or error code into a two-element int array of
 * DirectOffice.R.string resource ids. Element 0 always holds a status_n_ (or PT_status_n_) id and
 * element 1 a resume_n_ (or PT_resum_) id. Several maps use the same numbers for different string
 * pairs, so a code only has meaning together with the table it is looked up in. For example, 0x808
 * names a paper-out-tray-2 pair in the 3020/4020 maps but a cp_paper_source_mismatch pair in the
 * 1820 maps. The class has no methods, so choosing a list or map and acting on the result is left
 * to callers.
 */
package com.zaltalor.lld;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static fields, each filled by a double-brace initializer when StatusHelper is
 * initialized, in the order the fields are declared. Every field is declared with a raw ArrayList
 * or HashMap type, so contains and get accept any Object and get returns Object, which a caller
 * must cast to int[] before reading index 0 or 1. The fields are public, static and not final, so
 * any class can replace a reference or change its contents, and every reader then sees that
 * change.
 */
public class StatusHelper {

    /**
     * Raw list of two print_platform constants. Because the list is raw, contains compiles with
     * any argument: passing a model_type value returns false instead of failing, so the caller
     * must pass the right enum. Enum constants compare by identity, so contains(print_platform_m)
     * is true and any other platform constant, except print_platform_unkown, gives false.
     */
    public static ArrayList skipPlatforms = new ArrayList<DeviceManager.print_platform>() {{
        add(DeviceManager.print_platform.print_platform_unkown);
        add(DeviceManager.print_platform.print_platform_m);
    }};

    /**
     * Five model_type constants: four 2013 variants and model_type_unkown. The anonymous
     * subclass's instance initializer runs these add calls when the field is initialized, so the
     * list is full before other code can read StatusHelper.skipTypes. Insertion order only affects
     * iteration; contains gives the same answer in any order.
     */
    public static ArrayList skipTypes = new ArrayList<DeviceManager.model_type>() {{
        add(DeviceManager.model_type.model_type_2013_SFP);
        add(DeviceManager.model_type.model_type_2013_MFP_FB);
        add(DeviceManager.model_type.model_type_2013_MFP_FB_ADF);
        add(DeviceManager.model_type.model_type_2013_MFP_FB_ADF_FAX);

        // model_type_unkown shares a list with the 2013 types, so a contains check on skipTypes
        // alone cannot tell an unknown model from a 2013 one; compare against the constant
        // directly if that difference matters.
        add(DeviceManager.model_type.model_type_unkown);
    }};

    /**
     * Eight model types across 3020, 4020 and one 5103 variant. Both entries of
     * types_3020_4020_sfp are also here, so a 3020 or 4020 SFP model is a member of both lists,
     * and a check against this list alone does not separate SFP from MFP models.
     */
    public static ArrayList types_3020_4020 = new ArrayList<DeviceManager.model_type>() {{
        add(DeviceManager.model_type.model_type_3020_SFP);
        add(DeviceManager.model_type.model_type_3020_MFP_FB_ADF);
        add(DeviceManager.model_type.model_type_3020_MFP_FB_ADF_FAX);
        add(DeviceManager.model_type.model_type_3020_MFP_ULTIMATE);

        add(DeviceManager.model_type.model_type_4020_SFP);
        add(DeviceManager.model_type.model_type_4020_MFP_FB_ADF);
        add(DeviceManager.model_type.model_type_4020_MFP_ULTIMATE);

        // model_type_5103_MFP_ULTIMATE_NO_FAX is grouped with the 3020 and 4020 types, so any
        // membership test on types_3020_4020 treats it exactly like them.
        add(DeviceManager.model_type.model_type_5103_MFP_ULTIMATE_NO_FAX);
    }};

    /**
     * Strict subset of types_3020_4020 with only the two SFP types. Testing both lists separates
     * them: model_type_3020_SFP is in both, while model_type_3020_MFP_FB_ADF is only in the
     * broader list.
     */
    public static ArrayList types_3020_4020_sfp = new ArrayList<DeviceManager.model_type>() {{
        add(DeviceManager.model_type.model_type_3020_SFP);
        add(DeviceManager.model_type.model_type_4020_SFP);
    }};

    /**
     * Seven 1820 model types, including two SUOYUAN variants. Both members of types_1820_sfp
     * appear here too, so the same SFP-versus-rest split applies as for the 3020/4020 lists.
     */
    public static ArrayList types_1820 = new ArrayList<DeviceManager.model_type>() {{
        add(DeviceManager.model_type.model_type_1820_SFP);
        add(DeviceManager.model_type.model_type_1820_MFP_FB);
        add(DeviceManager.model_type.model_type_1820_MFP_FB_ADF);
        add(DeviceManager.model_type.model_type_1820_MFP_FB_ADF_DUPLEX);
        add(DeviceManager.model_type.model_type_1820_MFP_ULTIMATE);
        add(DeviceManager.model_type.model_type_1820_SFP_SUOYUAN);
        add(DeviceManager.model_type.model_type_1820_MFP_FB_ADF_DUPLEX_SUOYUAN);
    }};

    /**
     * Subset of types_1820: model_type_1820_SFP and its SUOYUAN variant.
     * model_type_1820_MFP_FB_ADF_DUPLEX_SUOYUAN is in types_1820 but not here, so the SUOYUAN
     * suffix does not decide membership.
     */
    public static ArrayList types_1820_sfp = new ArrayList<DeviceManager.model_type>() {{
        add(DeviceManager.model_type.model_type_1820_SFP);
        add(DeviceManager.model_type.model_type_1820_SFP_SUOYUAN);
    }};

    /**
     * Generic table of 25 distinct keys: -1 to -3, small positives and a few three-digit decimals.
     * The trailing hex notes match the decimals, for example 161 = 0xA1, 171 = 0xAB, 182 = 0xB6
     * and 222 = 0xDE. put boxes each key to Integer, so a lookup must pass an int or Integer. A
     * long or short argument boxes to Long or Short, never equals an Integer key, and get returns
     * null.
     */
    public static HashMap statusStrings = new HashMap<Integer, int[]>() {{
        // The three negative keys carry the same pairs that both 3020/4020 maps store under
        // positive 1, 2 and 3. get(1) on this table returns null, and get(-1) on those tables
        // returns null, so the sign of the code must suit the table.
        put(-1, new int[]{DirectOffice.R.string.status_n_error_toner_warning_1, DirectOffice.R.string.resume_n_error_toner_warning_1}); // status: print_status_toner_warning
        put(-2, new int[]{DirectOffice.R.string.status_n_error_drum_low, DirectOffice.R.string.resume_n_error_drum_low}); // status: print_status_drum_low
        put(-3, new int[]{DirectOffice.R.string.status_n_error_toner_drum_low, DirectOffice.R.string.resume_n_error_toner_drum_low}); // status: print_status_drum_toner_low

        // Key 2 here gives the printer-pause pair. Key 2 in both 3020/4020 maps gives the drum-low
        // pair that this table keeps under -2, so the same number yields different text depending
        // on the table.
        put(2, new int[]{DirectOffice.R.string.status_n_status_printer_pause, DirectOffice.R.string.resume_n_status_printer_pause}); // status: print_status_pause

        // Keys 10 to 15 run consecutively, but 16, 17 and 18 have no entry. get(16) returns null;
        // there is no fallback to a neighbouring code.
        put(10, new int[]{DirectOffice.R.string.status_n_error_cover_open_1, DirectOffice.R.string.resume_n_error_cover_open_1}); // error: print_error_cover_open , 0x000A
        put(11, new int[]{DirectOffice.R.string.status_n_error_cover_open_2, DirectOffice.R.string.resume_n_error_cover_open_2}); // error: print_error_cover_paper_tray_open , 0x000B
        put(12, new int[]{DirectOffice.R.string.status_n_error_no_cartridge, DirectOffice.R.string.resume_n_error_no_cartridge}); // error: print_error_no_toner , 0x000C
        put(13, new int[]{DirectOffice.R.string.status_n_error_cartridge_mismatch, DirectOffice.R.string.resume_n_error_cartridge_mismatch}); // error: print_error_toner_mismatch , 0x000D
        put(14, new int[]{DirectOffice.R.string.status_n_error_toner_warning_2, DirectOffice.R.string.resume_n_error_toner_warning_2}); // error: print_error_toner_low , 0x000E
        put(15, new int[]{DirectOffice.R.string.status_n_error_paper_out_1, DirectOffice.R.string.resume_n_error_paper_out_1}); // error: print_error_paper_out_front , 0x000F
        // 161 and 162 share status_n_error_paper_out_2 and differ only in the resume id, so two
        // codes show the same status text with different follow-up text.
        put(161, new int[]{DirectOffice.R.string.status_n_error_paper_out_2, DirectOffice.R.string.resume_n_error_paper_out_2}); // error: print_error_paper_out_tray_1 , 0x00A1
        put(162, new int[]{DirectOffice.R.string.status_n_error_paper_out_2, DirectOffice.R.string.resume_n_error_paper_out_2_1}); // error: print_error_paper_out_tray_2 , 0x00A2
        // 171 and 172 (0xAB and 0xAC) share status_n_error_paper_in_auto. 171 takes the _sfp
        // resume id and 172 the _mfp one, so in this table the code itself, not a separate model
        // check, selects the variant.
        put(171, new int[]{DirectOffice.R.string.status_n_error_paper_in_auto, DirectOffice.R.string.resume_n_error_paper_in_auto_sfp}); // error: print_error_paper_out_auto , 0x00AB
        put(172, new int[]{DirectOffice.R.string.status_n_error_paper_in_auto, DirectOffice.R.string.resume_n_error_paper_in_auto_mfp}); // error: print_error_paper_out_auto , 0x00AC
        // 181 and 182 follow the same pattern as 161/162: one status id and two resume ids
        // (paper_jam_1 and paper_jam_1_1).
        put(181, new int[]{DirectOffice.R.string.status_n_error_paper_jam_1, DirectOffice.R.string.resume_n_error_paper_jam_1}); // error: print_error_paper_jam_tray_1 , 0x00B5
        put(182, new int[]{DirectOffice.R.string.status_n_error_paper_jam_1, DirectOffice.R.string.resume_n_error_paper_jam_1_1}); // error: print_error_paper_jam_tray_2 , 0x00B6
        put(19, new int[]{DirectOffice.R.string.status_n_error_paper_jam_2, DirectOffice.R.string.resume_n_error_paper_jam_2}); // error: print_error_paper_jam_default , 0x0013
        put(20, new int[]{DirectOffice.R.string.status_n_error_paper_jam_3, DirectOffice.R.string.resume_n_error_paper_jam_3}); // error: print_error_paper_jam_duplex , 0x0014
        put(21, new int[]{DirectOffice.R.string.status_n_error_paper_jam_4, DirectOffice.R.string.resume_n_error_paper_jam_4}); // error: print_error_paper_jam_export , 0x0015
        // 221 and 222 also share status_n_error_paper_source_mismatch and differ only in the
        // resume id.
        put(221, new int[]{DirectOffice.R.string.status_n_error_paper_source_mismatch, DirectOffice.R.string.resume_n_error_paper_source_mismatch}); // error: print_error_lan_size_mismatch_duplex , 0x00DD
        put(222, new int[]{DirectOffice.R.string.status_n_error_paper_source_mismatch, DirectOffice.R.string.resume_n_error_paper_source_mismatch_1}); // error: print_error_lan_size_mismatch_export , 0x00DE
        put(24, new int[]{DirectOffice.R.string.status_n_error_no_drum_unit, DirectOffice.R.string.resume_n_error_no_drum_unit}); // error: print_error_no_drum , 0x0018
        put(27, new int[]{DirectOffice.R.string.status_n_error_drum_mismatch, DirectOffice.R.string.resume_n_error_drum_mismatch}); // error: print_error_drum_mismatch , 0x001B
        put(30, new int[]{DirectOffice.R.string.status_n_error_drum_out_of, DirectOffice.R.string.resume_n_error_drum_out_of}); // error: print_error_drum_end_of_life , 0x001E
        // Key 32 (0x20) gives the status_n_status_sc/resume_n_status_sc pair. Both 2013/2700
        // tables store that pair under 0x00000020, so 32 resolves identically in all three.
        put(32, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_status_sc}); // status: print_status_sc
    }};

    /**
     * Table keyed by wider hex codes. Lookup is an exact match on the whole int, with no masking
     * or bit splitting. A value that combines two listed codes, such as 0x00000805 (0x801 |
     * 0x804), returns null even though each part has its own entry. Keys 1, 2 and 3 are written in
     * decimal here and in hex in the MFP table; they are the same ints.
     */
    public static HashMap statusStrings_3020_4020_sfp = new HashMap<Integer, int[]>() {{
        //print_status_toner_warning
        put(1, new int[]{DirectOffice.R.string.status_n_error_toner_warning_1, DirectOffice.R.string.resume_n_error_toner_warning_1});
        //print_status_drum_low
        put(2, new int[]{DirectOffice.R.string.status_n_error_drum_low, DirectOffice.R.string.resume_n_error_drum_low});
        //print_status_drum_toner_low
        put(3, new int[]{DirectOffice.R.string.status_n_error_toner_drum_low, DirectOffice.R.string.resume_n_error_toner_drum_low});

        //print_error_internal_err_000000xx
        put(0x00000120, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x20});
        // 0x120 to 0x12F form an unbroken run of 16 keys. Each pairs status_n_status_sc with a
        // resume id whose suffix repeats the key's low byte, for example 0x12A with
        // resume_n_error_internal_0x2A. 0x130 falls outside the run and returns null.
        put(0x00000121, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x21});
        put(0x00000122, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x22});
        put(0x00000123, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x23});
        put(0x00000124, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x24});
        put(0x00000125, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x25});
        put(0x00000126, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x26});
        put(0x00000127, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x27});
        put(0x00000128, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x28});
        put(0x00000129, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x29});
        put(0x0000012A, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x2A});
        put(0x0000012B, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x2B});
        put(0x0000012C, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x2C});
        put(0x0000012D, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x2D});
        put(0x0000012E, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x2E});
        put(0x0000012F, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x2F});
        //print_error_internal_err_000000xx
        put(0x00000141, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x41});
        // Unlike the 0x12x run, the 0x14x group holds only 0x141, 0x142, 0x144 and 0x148.
        // get(0x143) or get(0x14F) returns null.
        put(0x00000142, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x42});
        put(0x00000144, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x44});
        put(0x00000148, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x48});
        //print_error_internal_err_000000xx
        put(0x00000151, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x51});
        // Same four-key pattern, one row higher: 0x151, 0x152, 0x154 and 0x158. Each keeps the
        // status_n_status_sc first id.
        put(0x00000152, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x52});
        put(0x00000154, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x54});
        put(0x00000158, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x58});
        //print_error_internal_err_000000xx
        put(0x00000161, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x61});
        // The 0x16x group repeats the four-key pattern with 0x161, 0x162, 0x164 and 0x168. Any
        // other 0x16x value has no entry.
        put(0x00000162, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x62});
        put(0x00000164, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x64});
        put(0x00000168, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x68});


        //print_error_cover_open
        put(0x00000201, new int[]{DirectOffice.R.string.status_n_error_cover_open_1, DirectOffice.R.string.resume_n_error_cover_open_1});
        //print_error_cover_paper_tray_open
        put(0x00000202, new int[]{DirectOffice.R.string.status_n_error_cover_open_2, DirectOffice.R.string.resume_n_error_cover_open_2});
        //print_error_no_toner
        put(0x00040100, new int[]{DirectOffice.R.string.status_n_error_no_cartridge, DirectOffice.R.string.resume_n_error_no_cartridge});
        //print_error_toner_mismatch
        put(0x00040200, new int[]{DirectOffice.R.string.status_n_error_cartridge_mismatch, DirectOffice.R.string.resume_n_error_cartridge_mismatch});
        //print_error_toner_low
        put(0x00040300, new int[]{DirectOffice.R.string.status_n_error_toner_warning_2, DirectOffice.R.string.resume_n_error_toner_warning_2});
        //print_error_no_drum
        put(0x00040001, new int[]{DirectOffice.R.string.status_n_error_no_drum_unit, DirectOffice.R.string.resume_n_error_no_drum_unit});
        //print_error_drum_mismatch
        put(0x00040002, new int[]{DirectOffice.R.string.status_n_error_drum_mismatch, DirectOffice.R.string.resume_n_error_drum_mismatch});
        //print_error_drum_end_of_life
        put(0x00040003, new int[]{DirectOffice.R.string.status_n_error_drum_out_of, DirectOffice.R.string.resume_n_error_drum_out_of});

        //print_error_paper_out_mpf
        put(0x00000801, new int[]{DirectOffice.R.string.status_n_error_paper_out_mpf, DirectOffice.R.string.resume_n_error_paper_out_mpf});
        //print_error_paper_out_front
        put(0x00000802, new int[]{DirectOffice.R.string.status_n_error_paper_out_1, DirectOffice.R.string.resume_n_error_paper_out_1});
        //print_error_paper_out_tray_1
        put(0x00000804, new int[]{DirectOffice.R.string.status_n_error_paper_out_tray_1, DirectOffice.R.string.resume_n_error_paper_out_tray_1});
        //print_error_paper_out_tray_2
        put(0x00000808, new int[]{DirectOffice.R.string.status_n_error_paper_out_tray_2, DirectOffice.R.string.resume_n_error_paper_out_tray_2});
        //print_error_paper_out_open_tray_1
        put(0x00000810, new int[]{DirectOffice.R.string.status_n_error_paper_out_open_tray_1, DirectOffice.R.string.resume_n_error_paper_out_open_tray_1});
        //print_error_paper_out_open_tray_2
        put(0x00000811, new int[]{DirectOffice.R.string.status_n_error_paper_out_open_tray_2, DirectOffice.R.string.resume_n_error_paper_out_open_tray_2});

        //print_error_paper_in_mpf
        put(0x00001011, new int[]{DirectOffice.R.string.status_n_error_paper_in_mpf, DirectOffice.R.string.resume_n_error_paper_in_mpf_sfp});
        //print_error_paper_out_auto
        put(0x00001012, new int[]{DirectOffice.R.string.status_n_error_paper_in_auto, DirectOffice.R.string.resume_n_error_paper_in_auto_sfp});
        //print_error_paper_out_tray_1
        put(0x00001014, new int[]{DirectOffice.R.string.status_n_error_paper_in_tray_1, DirectOffice.R.string.resume_n_error_paper_in_tray_1_sfp});
        //print_error_paper_out_tray_2
        put(0x00001018, new int[]{DirectOffice.R.string.status_n_error_paper_in_tray_2, DirectOffice.R.string.resume_n_error_paper_in_tray_2_sfp});


        //print_error_paper_jam_mpf
        put(0x00001021, new int[]{DirectOffice.R.string.status_n_error_paper_jam_mpf, DirectOffice.R.string.resume_n_error_paper_jam_mpf_sfp});
        //print_error_paper_jam_auto
        put(0x00001022, new int[]{DirectOffice.R.string.status_n_error_paper_jam_auto, DirectOffice.R.string.resume_n_error_paper_jam_auto_sfp});
        //print_error_paper_jam_tray_1
        put(0x00001024, new int[]{DirectOffice.R.string.status_n_error_paper_jam_tray_1, DirectOffice.R.string.resume_n_error_paper_jam_tray_1_sfp});
        //print_error_paper_jam_tray_2
        put(0x00001028, new int[]{DirectOffice.R.string.status_n_error_paper_jam_tray_2, DirectOffice.R.string.resume_n_error_paper_jam_tray_2_sfp});

        //print_error_paper_jam_default
        put(0x00001030, new int[]{DirectOffice.R.string.status_n_error_paper_jam_2, DirectOffice.R.string.resume_n_error_paper_jam_2});
        //print_error_paper_jam_duplex
        put(0x00001040, new int[]{DirectOffice.R.string.status_n_error_paper_jam_3, DirectOffice.R.string.resume_n_error_paper_jam_3});
        //print_error_paper_jam_export
        put(0x00001050, new int[]{DirectOffice.R.string.status_n_error_paper_jam_4, DirectOffice.R.string.resume_n_error_paper_jam_4});
        // 0x1060 continues the step of 0x10 from 0x1030, 0x1040 and 0x1050, and maps to the
        // paper_jam_full pair. The MFP table holds the same pair under the same key.
        put(0x00001060, new int[]{DirectOffice.R.string.status_n_error_paper_jam_full, DirectOffice.R.string.resume_n_error_paper_jam_full});

        //print_error_lan_size_mismatch_mpf
        put(0x00001071, new int[]{DirectOffice.R.string.status_n_error_paper_jam_mismatch_size_mpf, DirectOffice.R.string.resume_n_error_paper_jam_mismatch_size_mpf});
        //print_error_lan_size_mismatch_auto
        put(0x00001072, new int[]{DirectOffice.R.string.status_n_error_paper_jam_mismatch_size_auto, DirectOffice.R.string.resume_n_error_paper_jam_mismatch_size_auto});
        //print_error_lan_size_mismatch_tray_1
        put(0x00001074, new int[]{DirectOffice.R.string.status_n_error_paper_jam_mismatch_size_tray_1, DirectOffice.R.string.resume_n_error_paper_jam_mismatch_size_tray_1});
        //print_error_lan_size_mismatch_tray_2
        put(0x00001078, new int[]{DirectOffice.R.string.status_n_error_paper_jam_mismatch_size_tray_2, DirectOffice.R.string.resume_n_error_paper_jam_mismatch_size_tray_2});

        // 0x2001 and 0x2002 are separate keys holding identical pairs. Both entries are needed
        // because get matches exact values only; removing either would make that code return null.
        put(0x00002001, new int[]{DirectOffice.R.string.status_n_error_paper_setting_mismatch, DirectOffice.R.string.resume_n_error_paper_setting_mismatch});
        put(0x00002002, new int[]{DirectOffice.R.string.status_n_error_paper_setting_mismatch, DirectOffice.R.string.resume_n_error_paper_setting_mismatch});

        //0x00004001
        put(0x00004001, new int[]{DirectOffice.R.string.status_n_error_paper_source_mismatch, DirectOffice.R.string.resume_n_error_paper_source_mismatch_sfp});

        //0x00008004
        put(0x00008004, new int[]{DirectOffice.R.string.status_n_error_no_feeder_tray_1, DirectOffice.R.string.resume_n_error_no_feeder_tray_1});
        //0x00008008
        put(0x00008008, new int[]{DirectOffice.R.string.status_n_error_no_feeder_tray_2, DirectOffice.R.string.resume_n_error_no_feeder_tray_2});

    }};

    /**
     * Same key layout as statusStrings_3020_4020_sfp plus two keys the SFP table lacks, 0x00000803
     * and 0x00001013. Where both tables share a key the pairs mostly match. They differ for 0x802
     * (status id), for 0x1011 to 0x1028 (resume ids ending _sfp versus _mfp) and for 0x4001
     * (resume id). Picking the wrong one of the two tables therefore changes the text shown
     * instead of returning null.
     */
    public static HashMap statusStrings_3020_4020_mfp = new HashMap<Integer, int[]>() {{
        //print_status_toner_warning
        put(0x1, new int[]{DirectOffice.R.string.status_n_error_toner_warning_1, DirectOffice.R.string.resume_n_error_toner_warning_1});
        //print_status_drum_low
        put(0x2, new int[]{DirectOffice.R.string.status_n_error_drum_low, DirectOffice.R.string.resume_n_error_drum_low});
        //print_status_drum_toner_low
        put(0x3, new int[]{DirectOffice.R.string.status_n_error_toner_drum_low, DirectOffice.R.string.resume_n_error_toner_drum_low});

        //print_error_internal_err_000000xx
        put(0x00000120, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x20});
        // Identical internal-error run to the SFP table: 0x120 to 0x12F, each with
        // status_n_status_sc and a resume id that repeats the low byte. An edit to one table's run
        // is not mirrored in the other, because they are separate map objects.
        put(0x00000121, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x21});
        put(0x00000122, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x22});
        put(0x00000123, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x23});
        put(0x00000124, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x24});
        put(0x00000125, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x25});
        put(0x00000126, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x26});
        put(0x00000127, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x27});
        put(0x00000128, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x28});
        put(0x00000129, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x29});
        put(0x0000012A, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x2A});
        put(0x0000012B, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x2B});
        put(0x0000012C, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x2C});
        put(0x0000012D, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x2D});
        put(0x0000012E, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x2E});
        put(0x0000012F, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x2F});
        //print_error_internal_err_000000xx
        put(0x00000141, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x41});
        // As in the SFP table, only the single-bit low nibbles 1, 2, 4 and 8 appear in the 0x14x
        // group.
        put(0x00000142, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x42});
        put(0x00000144, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x44});
        put(0x00000148, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x48});
        //print_error_internal_err_000000xx
        put(0x00000151, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x51});
        put(0x00000152, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x52});
        put(0x00000154, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x54});
        put(0x00000158, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x58});
        //print_error_internal_err_000000xx
        put(0x00000161, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x61});
        put(0x00000162, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x62});
        put(0x00000164, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x64});
        put(0x00000168, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x68});

        //print_error_cover_open
        put(0x00000201, new int[]{DirectOffice.R.string.status_n_error_cover_open_1, DirectOffice.R.string.resume_n_error_cover_open_1});
        //print_error_cover_paper_tray_open
        put(0x00000202, new int[]{DirectOffice.R.string.status_n_error_cover_open_2, DirectOffice.R.string.resume_n_error_cover_open_2});

        //print_error_no_toner
        put(0x00040100, new int[]{DirectOffice.R.string.status_n_error_no_cartridge, DirectOffice.R.string.resume_n_error_no_cartridge});
        //print_error_toner_mismatch
        put(0x00040200, new int[]{DirectOffice.R.string.status_n_error_cartridge_mismatch, DirectOffice.R.string.resume_n_error_cartridge_mismatch});
        //print_error_toner_low
        put(0x00040300, new int[]{DirectOffice.R.string.status_n_error_toner_warning_2, DirectOffice.R.string.resume_n_error_toner_warning_2});

        //print_error_no_drum
        put(0x00040001, new int[]{DirectOffice.R.string.status_n_error_no_drum_unit, DirectOffice.R.string.resume_n_error_no_drum_unit});
        //print_error_drum_mismatch
        put(0x00040002, new int[]{DirectOffice.R.string.status_n_error_drum_mismatch, DirectOffice.R.string.resume_n_error_drum_mismatch});
        //print_error_drum_end_of_life
        put(0x00040003, new int[]{DirectOffice.R.string.status_n_error_drum_out_of, DirectOffice.R.string.resume_n_error_drum_out_of});


        //print_error_paper_out_mpf
        put(0x00000801, new int[]{DirectOffice.R.string.status_n_error_paper_out_mpf, DirectOffice.R.string.resume_n_error_paper_out_mpf});
        //print_error_paper_out_front
        put(0x00000802, new int[]{DirectOffice.R.string.status_n_error_paper_out_auto, DirectOffice.R.string.resume_n_error_paper_out_1});
        // 0x803 exists only in the MFP table and uses the cp_paper_no_manual pair, which the 1820
        // tables store under 0x807. In the SFP table get(0x803) returns null.
        put(0x00000803, new int[]{DirectOffice.R.string.status_n_error_cp_paper_no_manual, DirectOffice.R.string.resume_n_error_cp_paper_no_manual});
        //print_error_paper_out_tray_1
        put(0x00000804, new int[]{DirectOffice.R.string.status_n_error_paper_out_tray_1, DirectOffice.R.string.resume_n_error_paper_out_tray_1});
        //print_error_paper_out_tray_2
        put(0x00000808, new int[]{DirectOffice.R.string.status_n_error_paper_out_tray_2, DirectOffice.R.string.resume_n_error_paper_out_tray_2});
        //print_error_paper_out_open_tray_1
        put(0x00000810, new int[]{DirectOffice.R.string.status_n_error_paper_out_open_tray_1, DirectOffice.R.string.resume_n_error_paper_out_open_tray_1});
        //print_error_paper_out_open_tray_2
        put(0x00000811, new int[]{DirectOffice.R.string.status_n_error_paper_out_open_tray_2, DirectOffice.R.string.resume_n_error_paper_out_open_tray_2});

        //print_error_paper_in_mpf
        put(0x00001011, new int[]{DirectOffice.R.string.status_n_error_paper_in_mpf, DirectOffice.R.string.resume_n_error_paper_in_mpf_mfp});
        //print_error_paper_out_auto
        put(0x00001012, new int[]{DirectOffice.R.string.status_n_error_paper_in_auto, DirectOffice.R.string.resume_n_error_paper_in_auto_mfp});
        //print_error_paper_out_manual
        put(0x00001013, new int[]{DirectOffice.R.string.status_n_error_paper_in_manual, DirectOffice.R.string.resume_n_error_paper_in_manual_mfp});
        //print_error_paper_out_tray_1
        put(0x00001014, new int[]{DirectOffice.R.string.status_n_error_paper_in_tray_1, DirectOffice.R.string.resume_n_error_paper_in_tray_1_mfp});
        //print_error_paper_out_tray_2
        put(0x00001018, new int[]{DirectOffice.R.string.status_n_error_paper_in_tray_2, DirectOffice.R.string.resume_n_error_paper_in_tray_2_mfp});

        //print_error_paper_jam_mpf
        put(0x00001021, new int[]{DirectOffice.R.string.status_n_error_paper_jam_mpf, DirectOffice.R.string.resume_n_error_paper_jam_mpf_mfp});
        //print_error_paper_jam_auto
        put(0x00001022, new int[]{DirectOffice.R.string.status_n_error_paper_jam_auto, DirectOffice.R.string.resume_n_error_paper_jam_auto_mfp});
        //print_error_paper_jam_tray_1
        put(0x00001024, new int[]{DirectOffice.R.string.status_n_error_paper_jam_tray_1, DirectOffice.R.string.resume_n_error_paper_jam_tray_1_mfp});
        //print_error_paper_jam_tray_2
        put(0x00001028, new int[]{DirectOffice.R.string.status_n_error_paper_jam_tray_2, DirectOffice.R.string.resume_n_error_paper_jam_tray_2_mfp});
        //print_error_paper_jam_default
        put(0x00001030, new int[]{DirectOffice.R.string.status_n_error_paper_jam_2, DirectOffice.R.string.resume_n_error_paper_jam_2});
        //print_error_paper_jam_duplex
        put(0x00001040, new int[]{DirectOffice.R.string.status_n_error_paper_jam_3, DirectOffice.R.string.resume_n_error_paper_jam_3});
        //print_error_paper_jam_export
        put(0x00001050, new int[]{DirectOffice.R.string.status_n_error_paper_jam_4, DirectOffice.R.string.resume_n_error_paper_jam_4});
        // Same paper_jam_full entry as in the SFP table; here too no name note marks it.
        put(0x00001060, new int[]{DirectOffice.R.string.status_n_error_paper_jam_full, DirectOffice.R.string.resume_n_error_paper_jam_full});

        //print_error_lan_size_mismatch_mpf
        put(0x00001071, new int[]{DirectOffice.R.string.status_n_error_paper_jam_mismatch_size_mpf, DirectOffice.R.string.resume_n_error_paper_jam_mismatch_size_mpf});
        //print_error_lan_size_mismatch_auto
        put(0x00001072, new int[]{DirectOffice.R.string.status_n_error_paper_jam_mismatch_size_auto, DirectOffice.R.string.resume_n_error_paper_jam_mismatch_size_auto});
        //print_error_lan_size_mismatch_tray_1
        put(0x00001074, new int[]{DirectOffice.R.string.status_n_error_paper_jam_mismatch_size_tray_1, DirectOffice.R.string.resume_n_error_paper_jam_mismatch_size_tray_1});
        //print_error_lan_size_mismatch_tray_2
        put(0x00001078, new int[]{DirectOffice.R.string.status_n_error_paper_jam_mismatch_size_tray_2, DirectOffice.R.string.resume_n_error_paper_jam_mismatch_size_tray_2});

        // Duplicate pair for 0x2001 and 0x2002, exactly as in the SFP table. Each key must stay
        // for its code to resolve.
        put(0x00002001, new int[]{DirectOffice.R.string.status_n_error_paper_setting_mismatch, DirectOffice.R.string.resume_n_error_paper_setting_mismatch});
        put(0x00002002, new int[]{DirectOffice.R.string.status_n_error_paper_setting_mismatch, DirectOffice.R.string.resume_n_error_paper_setting_mismatch});

        //0x00004001
        put(0x00004001, new int[]{DirectOffice.R.string.status_n_error_paper_source_mismatch, DirectOffice.R.string.resume_n_error_paper_source_mismatch_mfp});

        //0x00008004
        put(0x00008004, new int[]{DirectOffice.R.string.status_n_error_no_feeder_tray_1, DirectOffice.R.string.resume_n_error_no_feeder_tray_1});
        //0x00008008
        put(0x00008008, new int[]{DirectOffice.R.string.status_n_error_no_feeder_tray_2, DirectOffice.R.string.resume_n_error_no_feeder_tray_2});
   }};

    /**
     * Table for 1820 codes. Its internal-error keys have the form 0x0001XXYY, with YY from 0x01 to
     * 0x05, and each resume id suffix spells the key. The table shares only 0x201, 0x202 and 0x808
     * with the 3020/4020 maps and gives 0x201 and 0x808 different pairs. A 3020/4020 code looked
     * up here can therefore return an unrelated message instead of null.
     */
    public static HashMap statusStrings_1820_sfp = new HashMap<Integer, int[]>() {{
        // 0xFFFFFFF8 is an int literal that Java reads as -8, so get(-8) finds this entry. A
        // caller holding the code as the unsigned long 4294967288L boxes it to Long and misses.
        // Key 9 maps to the same pair, so two codes reach this calibrating message.
        put(0xFFFFFFF8, new int[]{DirectOffice.R.string.status_n_error_cp_cs_calibrating, DirectOffice.R.string.resume_n_error_cp_cs_calibrating_1820}); // ADF COlOR CALIBRATING
        put(9, new int[]{DirectOffice.R.string.status_n_error_cp_cs_calibrating, DirectOffice.R.string.resume_n_error_cp_cs_calibrating_1820}); // ADF COlOR CALIBRATING

        // Low byte 0x01 group: the middle byte runs from 0x01 to 0x07, giving seven keys.
        put(0x00010101, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010101});
        put(0x00010201, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010201});
        put(0x00010301, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010301});
        put(0x00010401, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010401});
        put(0x00010501, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010501});
        put(0x00010601, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010601});
        put(0x00010701, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010701});
        // Low byte 0x02 group: the middle byte runs from 0x01 to 0x0A, giving ten keys, the
        // longest group. 0x010B02 has no entry.
        put(0x00010102, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010102});
        put(0x00010202, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010202});
        put(0x00010302, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010302});
        put(0x00010402, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010402});
        put(0x00010502, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010502});
        put(0x00010602, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010602});
        put(0x00010702, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010702});
        put(0x00010802, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010802});
        put(0x00010902, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010902});
        put(0x00010A02, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010A02});

        // Low byte 0x03 group: the middle byte runs from 0x01 to 0x04 only.
        put(0x00010103, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010103});
        put(0x00010203, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010203});
        put(0x00010303, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010303});
        put(0x00010403, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010403});

        // Low byte 0x04 group: again the middle byte runs from 0x01 to 0x04.
        put(0x00010104, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010104});
        put(0x00010204, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010204});
        put(0x00010304, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010304});
        put(0x00010404, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010404});

        // Low byte 0x05 group: only 0x010105 and 0x010205.
        put(0x00010105, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010105});
        put(0x00010205, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010205});

        // 0x201 and 0x203 share resume_n_error_cp_cover_open but have different status ids. 0x202
        // reuses the non-cp cover_open_2 pair that the 3020/4020 tables also keep under 0x202.
        put(0x00000201, new int[]{DirectOffice.R.string.status_n_error_cp_cover_open_1, DirectOffice.R.string.resume_n_error_cp_cover_open});
        put(0x00000202, new int[]{DirectOffice.R.string.status_n_error_cover_open_2, DirectOffice.R.string.resume_n_error_cover_open_2});
        put(0x00000203, new int[]{DirectOffice.R.string.status_n_error_cp_cover_open_3, DirectOffice.R.string.resume_n_error_cp_cover_open});

        // Waste toner box errors
        put(0x00030105, new int[]{DirectOffice.R.string.status_n_error_WasteTonner_no, DirectOffice.R.string.resume_n_error_WasteTonner});
        // 0x30105, 0x30B05 and 0x30C05 each pair a different status id with the single
        // resume_n_error_WasteTonner id. They end in 05 like the 0x010105 internal key but differ
        // in the 0x03 byte, so 0x00030105 and 0x00010105 are distinct keys and do not collide.
        put(0x00030B05, new int[]{DirectOffice.R.string.status_n_error_WasteTonner_full, DirectOffice.R.string.resume_n_error_WasteTonner});
        put(0x00030C05, new int[]{DirectOffice.R.string.status_n_error_WasteTonner_full_cs, DirectOffice.R.string.resume_n_error_WasteTonner});

        // 0x806 and 0x1009 hold the identical cp_paper_auto pair, so two codes produce one
        // message.
        put(0x00000806, new int[]{DirectOffice.R.string.status_n_error_cp_paper_auto, DirectOffice.R.string.resume_n_error_cp_paper_auto});
        put(0x00000807, new int[]{DirectOffice.R.string.status_n_error_cp_paper_no_manual, DirectOffice.R.string.resume_n_error_cp_paper_no_manual});
        put(0x00000808, new int[]{DirectOffice.R.string.status_n_error_cp_paper_source_mismatch, DirectOffice.R.string.resume_n_error_cp_paper_source_mismatch});
        // 0x809 and 0x80A use PT_ ids and share the _fb_ resume id in this table.
        // statusStrings_1820_ADF keeps the same status ids but uses the _adf_ resume id instead.
        // These two keys are the only place the two 1820 tables differ.
        put(0x00000809, new int[]{DirectOffice.R.string.PT_status_n_error_cp_setting_paper_no_manual, DirectOffice.R.string.PT_resum_status_n_error_fb_setting_paper_no_manual});
        put(0x0000080A, new int[]{DirectOffice.R.string.PT_status_n_error_setting_paper_no_manual, DirectOffice.R.string.PT_resum_status_n_error_fb_setting_paper_no_manual});

        // 0x1007 and 0x1008 have different status ids but both take
        // resume_n_error_cp_paper_jam_manual.
        put(0x00001007, new int[]{DirectOffice.R.string.status_n_error_cp_paper_jam_auto, DirectOffice.R.string.resume_n_error_cp_paper_jam_manual});
        put(0x00001008, new int[]{DirectOffice.R.string.status_n_error_cp_paper_jam_manual, DirectOffice.R.string.resume_n_error_cp_paper_jam_manual});
        put(0x00001009, new int[]{DirectOffice.R.string.status_n_error_cp_paper_auto, DirectOffice.R.string.resume_n_error_cp_paper_auto});
        put(0x0000100B, new int[]{DirectOffice.R.string.status_n_error_cp_paper_jam_duplex, DirectOffice.R.string.resume_n_error_cp_paper_jam_duplex});
        // The 0x1007 to 0x1010 run skips 0x100A and 0x100C, which return null from this table.
        put(0x0000100D, new int[]{DirectOffice.R.string.status_n_error_cp_paper_jam, DirectOffice.R.string.resume_n_error_cp_paper_jam});  //fb 手动出纸 卡纸
        put(0x0000100E, new int[]{DirectOffice.R.string.status_n_error_cp_paper_out_manual, DirectOffice.R.string.resume_n_error_cp_paper_out_manual});
        // 0x100F borrows status_n_error_paper_jam_2 but pairs it with the cp resume id. Its status
        // text therefore matches 0x1030 in the 3020/4020 tables while its resume text differs.
        put(0x0000100F, new int[]{DirectOffice.R.string.status_n_error_paper_jam_2, DirectOffice.R.string.resume_n_error_cp_paper_jam});  //fb 手动进纸 卡纸
        put(0x00001010, new int[]{DirectOffice.R.string.status_n_error_cp_paper_jam_bend, DirectOffice.R.string.resume_n_error_cp_paper_jam_bend});  //fb 纸张超过机器范围


        // Only 0x2006 and 0x2008 appear in the 0x200x range. 0x2001 and 0x2002 from the 3020/4020
        // tables return null here.
        put(0x00002006, new int[]{DirectOffice.R.string.status_n_error_cp_paper_no_auto, DirectOffice.R.string.resume_n_error_cp_paper_no_auto});
        put(0x00002008, new int[]{DirectOffice.R.string.status_n_error_cp_paper_no_found, DirectOffice.R.string.resume_n_error_cp_paper_no_found});

        // 0x4011 is the only 0x40xx key, so 0x4001 from the 3020/4020 tables has no entry here.
        put(0x00004011, new int[]{DirectOffice.R.string.status_n_error_cp_paper_jam_full, DirectOffice.R.string.resume_n_error_cp_paper_jam_full});
    }};


    /**
     * Matches statusStrings_1820_sfp key for key, and every pair is equal except the resume ids of
     * 0x809 and 0x80A. The two maps are separate objects, so a change to a shared code in one, in
     * source or at runtime, does not reach the other and has to be made in both.
     */
    public static HashMap statusStrings_1820_ADF = new HashMap<Integer, int[]>() {{
        // Same -8 key (0xFFFFFFF8) and key 9 as the SFP table, both giving the calibrating pair.
        put(0xFFFFFFF8, new int[]{DirectOffice.R.string.status_n_error_cp_cs_calibrating, DirectOffice.R.string.resume_n_error_cp_cs_calibrating_1820}); // ADF COlOR CALIBRATING
        put(9, new int[]{DirectOffice.R.string.status_n_error_cp_cs_calibrating, DirectOffice.R.string.resume_n_error_cp_cs_calibrating_1820}); // ADF COlOR CALIBRATING

        // Same 0x0001XXYY internal-error keys as the SFP table, with the same middle-byte ranges
        // per low byte.
        put(0x00010101, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010101});
        put(0x00010201, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010201});
        put(0x00010301, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010301});
        put(0x00010401, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010401});
        put(0x00010501, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010501});
        put(0x00010601, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010601});
        put(0x00010701, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010701});
        put(0x00010102, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010102});
        put(0x00010202, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010202});
        put(0x00010302, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010302});
        put(0x00010402, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010402});
        put(0x00010502, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010502});
        put(0x00010602, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010602});
        put(0x00010702, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010702});
        put(0x00010802, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010802});
        put(0x00010902, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010902});
        put(0x00010A02, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010A02});

        put(0x00010103, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010103});
        put(0x00010203, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010203});
        put(0x00010303, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010303});
        put(0x00010403, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010403});

        put(0x00010104, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010104});
        put(0x00010204, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010204});
        put(0x00010304, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010304});
        put(0x00010404, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010404});

        put(0x00010105, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010105});
        put(0x00010205, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_error_internal_0x010205});

        // Cover-open keys 0x201 to 0x203 carry exactly the SFP table's pairs.
        put(0x00000201, new int[]{DirectOffice.R.string.status_n_error_cp_cover_open_1, DirectOffice.R.string.resume_n_error_cp_cover_open});
        put(0x00000202, new int[]{DirectOffice.R.string.status_n_error_cover_open_2, DirectOffice.R.string.resume_n_error_cover_open_2});
        put(0x00000203, new int[]{DirectOffice.R.string.status_n_error_cp_cover_open_3, DirectOffice.R.string.resume_n_error_cp_cover_open});

        // Waste toner box errors
        put(0x00030105, new int[]{DirectOffice.R.string.status_n_error_WasteTonner_no, DirectOffice.R.string.resume_n_error_WasteTonner});
        // Same waste-toner trio as the SFP table, all sharing one resume id.
        put(0x00030B05, new int[]{DirectOffice.R.string.status_n_error_WasteTonner_full, DirectOffice.R.string.resume_n_error_WasteTonner});
        put(0x00030C05, new int[]{DirectOffice.R.string.status_n_error_WasteTonner_full_cs, DirectOffice.R.string.resume_n_error_WasteTonner});

        put(0x00000806, new int[]{DirectOffice.R.string.status_n_error_cp_paper_auto, DirectOffice.R.string.resume_n_error_cp_paper_auto});
        put(0x00000807, new int[]{DirectOffice.R.string.status_n_error_cp_paper_no_manual, DirectOffice.R.string.resume_n_error_cp_paper_no_manual});
        put(0x00000808, new int[]{DirectOffice.R.string.status_n_error_cp_paper_source_mismatch, DirectOffice.R.string.resume_n_error_cp_paper_source_mismatch});
        // 0x809 and 0x80A take the _adf_ resume id here, where the SFP table has _fb_; the status
        // ids are unchanged.
        put(0x00000809, new int[]{DirectOffice.R.string.PT_status_n_error_cp_setting_paper_no_manual, DirectOffice.R.string.PT_resum_status_n_error_adf_setting_paper_no_manual});
        put(0x0000080A, new int[]{DirectOffice.R.string.PT_status_n_error_setting_paper_no_manual, DirectOffice.R.string.PT_resum_status_n_error_adf_setting_paper_no_manual});

        put(0x00001007, new int[]{DirectOffice.R.string.status_n_error_cp_paper_jam_auto, DirectOffice.R.string.resume_n_error_cp_paper_jam_manual});
        put(0x00001008, new int[]{DirectOffice.R.string.status_n_error_cp_paper_jam_manual, DirectOffice.R.string.resume_n_error_cp_paper_jam_manual});
        put(0x00001009, new int[]{DirectOffice.R.string.status_n_error_cp_paper_auto, DirectOffice.R.string.resume_n_error_cp_paper_auto});
        put(0x0000100B, new int[]{DirectOffice.R.string.status_n_error_cp_paper_jam_duplex, DirectOffice.R.string.resume_n_error_cp_paper_jam_duplex});
        // The jam run 0x1007 to 0x1010 and its gaps at 0x100A and 0x100C are the same as in the
        // SFP table.
        put(0x0000100D, new int[]{DirectOffice.R.string.status_n_error_cp_paper_jam, DirectOffice.R.string.resume_n_error_cp_paper_jam});  //fb 手动出纸 卡纸
        put(0x0000100E, new int[]{DirectOffice.R.string.status_n_error_cp_paper_out_manual, DirectOffice.R.string.resume_n_error_cp_paper_out_manual});
        put(0x0000100F, new int[]{DirectOffice.R.string.status_n_error_paper_jam_2, DirectOffice.R.string.resume_n_error_cp_paper_jam});  //fb 手动进纸 卡纸
        put(0x00001010, new int[]{DirectOffice.R.string.status_n_error_cp_paper_jam_bend, DirectOffice.R.string.resume_n_error_cp_paper_jam_bend});  //fb 纸张超过机器范围


        put(0x00002006, new int[]{DirectOffice.R.string.status_n_error_cp_paper_no_auto, DirectOffice.R.string.resume_n_error_cp_paper_no_auto});
        put(0x00002008, new int[]{DirectOffice.R.string.status_n_error_cp_paper_no_found, DirectOffice.R.string.resume_n_error_cp_paper_no_found});

        // The 0x4011 entry ends the table with the same cp_paper_jam_full pair as the SFP version.
        put(0x00004011, new int[]{DirectOffice.R.string.status_n_error_cp_paper_jam_full, DirectOffice.R.string.resume_n_error_cp_paper_jam_full});
    }};


    /**
     * Eleven keys in the low range. 0xFFFFFFFF is -1 as a Java int, and all eleven keys are also
     * keys of statusStrings, where the decimal forms appear (0xAC is 172, 0xB6 is 182). Only -1
     * and 0x20 give the identical pair in both tables. The rest mostly carry _2013_2700 ids here,
     * so the same number gives different text depending on the table.
     */
    public static HashMap statusStrings_2013_2700_sfp = new HashMap<Integer, int[]>() {{
        put(0xFFFFFFFF, new int[]{DirectOffice.R.string.status_n_error_toner_warning_1, DirectOffice.R.string.resume_n_error_toner_warning_1});
        // 0x0E keeps the generic status id but switches the resume id to the _2013_2700 form, a
        // different second element from statusStrings' key 14.
        put(0x0000000E, new int[]{DirectOffice.R.string.status_n_error_toner_warning_2, DirectOffice.R.string.resume_n_error_toner_warning_2_2013_2700});
        put(0x0000000C, new int[]{DirectOffice.R.string.status_n_error_no_cartridge, DirectOffice.R.string.resume_n_error_no_cartridge_2013_2700});
        put(0x0000000D, new int[]{DirectOffice.R.string.status_n_error_cartridge_mismatch_2013_2700, DirectOffice.R.string.resume_n_error_cartridge_mismatch_2013_2700});

        // 0xB6 and 0x13 map to one pair here. In statusStrings, 182 (0xB6) and 19 (0x13) map to
        // different pairs, so this table merges codes that the generic table keeps apart.
        put(0x000000B6, new int[]{DirectOffice.R.string.status_n_error_paper_jam_2, DirectOffice.R.string.resume_n_error_paper_jam_2_2013_2700});
        put(0x00000013, new int[]{DirectOffice.R.string.status_n_error_paper_jam_2, DirectOffice.R.string.resume_n_error_paper_jam_2_2013_2700});
        put(0x0000000A, new int[]{DirectOffice.R.string.status_n_error_cover_open_1_2013_2700, DirectOffice.R.string.resume_n_error_cover_open_1_2013_2700});

        // 0xAC is the only key whose pair differs between the two 2013/2700 tables: the resume id
        // is _sfp_2013_2700 here and _mfp_2013_2700 in the MFP table.
        put(0x000000AC, new int[]{DirectOffice.R.string.status_n_error_paper_in_auto_2013_2700, DirectOffice.R.string.resume_n_error_paper_in_auto_sfp_2013_2700});

        // 0x0F and 0xA2 likewise share one pair. statusStrings gives 15 and 162 different pairs.
        put(0x0000000F, new int[]{DirectOffice.R.string.status_n_error_paper_out_1_2013_2700, DirectOffice.R.string.resume_n_error_paper_out_1_2013_2700});
        put(0x000000A2, new int[]{DirectOffice.R.string.status_n_error_paper_out_1_2013_2700, DirectOffice.R.string.resume_n_error_paper_out_1_2013_2700});

        // 0x20 gives the same sc pair that statusStrings holds under 32.
        put(0x00000020, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_status_sc});
    }};


    /**
     * Same keys and pairs as the SFP version except for 0xAC. Neither 2013/2700 table has 0xAB,
     * which statusStrings maps as 171, so get(0xAB) returns null here.
     */
    public static HashMap statusStrings_2013_2700_mfp = new HashMap<Integer, int[]>() {{
        put(0xFFFFFFFF, new int[]{DirectOffice.R.string.status_n_error_toner_warning_1, DirectOffice.R.string.resume_n_error_toner_warning_1});
        put(0x0000000E, new int[]{DirectOffice.R.string.status_n_error_toner_warning_2, DirectOffice.R.string.resume_n_error_toner_warning_2_2013_2700});
        put(0x0000000C, new int[]{DirectOffice.R.string.status_n_error_no_cartridge, DirectOffice.R.string.resume_n_error_no_cartridge_2013_2700});
        // 0x0D is one of the entries whose status id, not only its resume id, has a _2013_2700
        // form.
        put(0x0000000D, new int[]{DirectOffice.R.string.status_n_error_cartridge_mismatch_2013_2700, DirectOffice.R.string.resume_n_error_cartridge_mismatch_2013_2700});

        put(0x000000B6, new int[]{DirectOffice.R.string.status_n_error_paper_jam_2, DirectOffice.R.string.resume_n_error_paper_jam_2_2013_2700});
        put(0x00000013, new int[]{DirectOffice.R.string.status_n_error_paper_jam_2, DirectOffice.R.string.resume_n_error_paper_jam_2_2013_2700});
        put(0x0000000A, new int[]{DirectOffice.R.string.status_n_error_cover_open_1_2013_2700, DirectOffice.R.string.resume_n_error_cover_open_1_2013_2700});

        // The _mfp_2013_2700 resume id is the one value that sets this table apart from the SFP
        // version.
        put(0x000000AC, new int[]{DirectOffice.R.string.status_n_error_paper_in_auto_2013_2700, DirectOffice.R.string.resume_n_error_paper_in_auto_mfp_2013_2700});

        // As in the SFP table, 0x0F and 0xA2 share a single pair.
        put(0x0000000F, new int[]{DirectOffice.R.string.status_n_error_paper_out_1_2013_2700, DirectOffice.R.string.resume_n_error_paper_out_1_2013_2700});
        put(0x000000A2, new int[]{DirectOffice.R.string.status_n_error_paper_out_1_2013_2700, DirectOffice.R.string.resume_n_error_paper_out_1_2013_2700});

        // 0x20 again reuses the status_n_status_sc/resume_n_status_sc pair, matching
        // statusStrings' key 32.
        put(0x00000020, new int[]{DirectOffice.R.string.status_n_status_sc, DirectOffice.R.string.resume_n_status_sc});
    }};
}
