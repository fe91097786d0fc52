#!/usr/bin/perl
# Rewrites an unpacked AAR's res/ in place into the forms that Debian's aapt (v1) accepts:
#  - <id name="x"/> in values becomes <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/> loses its format (a framework attr is declared already)
#  - <dimen name="d">30%</dimen> becomes a fraction item
#  - every @id/x that the AAR's files name gets declared in values/zz-aar-res-fix-ids.xml (aapt v1
#    wants it declared before use, and an @+id in another layout may come later)
use strict;
use warnings;
use File::Find;

my $res = shift or die "usage: aar-res-fix.pl RESDIR\n";
my (%declared, %used);
my @files;
find(sub { push @files, $File::Find::name if -f $_ && /\.xml$/ }, $res);
for my $f (@files) {
    open my $in, '<', $f or die "$f: $!";
    local $/;
    my $t = <$in>;
    close $in;
    my $o = $t;
    if ($f =~ m{/values[^/]*/}) {
        $t =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        $t =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        $t =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
        $t =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
        $t =~ s{<dimen\s+name="([^"]+)">([0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
        $declared{$1} = 1 while $t =~ /<item\s+type="id"\s+name="([^"]+)"/g;
        $declared{$1} = 1 while $t =~ /<item\s+name="([^"]+)"\s+type="id"/g;
    }
    $used{$1} = 1 while $t =~ /"\@id\/([A-Za-z0-9_.]+)"/g;
    $used{$1} = 1 while $t =~ />\s*\@id\/([A-Za-z0-9_.]+)\s*</g;
    if ($t ne $o) {
        open my $out, '>', $f or die "$f: $!";
        print $out $t;
        close $out;
    }
}
my @missing = sort grep { !$declared{$_} } keys %used;
if (@missing) {
    mkdir "$res/values" unless -d "$res/values";
    open my $out, '>', "$res/values/zz-aar-res-fix-ids.xml" or die $!;
    print $out "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n";
    print $out "    <item type=\"id\" name=\"$_\"/>\n" for @missing;
    print $out "</resources>\n";
    close $out;
}
